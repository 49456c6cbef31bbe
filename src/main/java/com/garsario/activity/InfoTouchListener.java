package com.garsario.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * The info button: on release it opens the store page of the current game.
 */
final class InfoTouchListener implements View.OnTouchListener {

	final GameWallActivity activity;

	InfoTouchListener(GameWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Acts on release only. Returning false leaves the touch to the view, so its normal press
		// handling still runs.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName()));
			// Only the store app may answer this intent.
			intent.setPackage("com.android.vending");
			activity.startActivity(intent);
		}
		return false;
	}

}
