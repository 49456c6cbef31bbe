/*
 * Touch handler for the "more" button. Only ACTION_UP acts: it builds a view intent limited to the
 * store package and starts it through the game wall activity.
 */
package com.garsario.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * The "more" button: on release it opens the store's list of more games.
 */
final class MoreTouchListener implements View.OnTouchListener {

	final GameWallActivity activity;

	MoreTouchListener(GameWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=games"));
			intent.setPackage("com.android.vending");
			activity.startActivity(intent);
		}
		// Returning false leaves the event unconsumed, so the view's own onTouchEvent still
		// receives it.
		return false;
	}

}
