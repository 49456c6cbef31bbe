package com.garsario.launchui;

import android.content.DialogInterface;

/**
 * CANCLE: closes the dialog and the activity without submitting.
 */
final class e implements DialogInterface.OnClickListener {

	final SubmitScoreActivity activity;

	e(SubmitScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
