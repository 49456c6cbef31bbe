package com.garsario.launchui;

import android.content.DialogInterface;

/**
 * CANCLE: closes the dialog and the activity without submitting.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final SubmitScoreActivity activity;

	CancelClickListener(SubmitScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed before finishing, so the dialog does not outlive the activity.
		dialog.dismiss();
		activity.finish();
	}

}
