/*
 * Swaps the play button's image while it is pressed and opens PopUpActivity when the touch lifts.
 * Images are decoded from the activity's open playStream and playClickStream with the shared
 * scale.
 */
package com.garsario.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class PlayTouchListener implements View.OnTouchListener {

	final GameWallActivity activity;

	PlayTouchListener(GameWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(activity.playClickStream, com.garsario.a.GameWallScale.scale));
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			v.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(activity.playStream, com.garsario.a.GameWallScale.scale));
			break;
		// On lift the popup is started first, and then the normal image is restored.
		case MotionEvent.ACTION_UP:
			Intent intent = new Intent();
			intent.setClass(activity, PopUpActivity.class);
			activity.startActivity(intent);
			v.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(activity.playStream, com.garsario.a.GameWallScale.scale));
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}

}
