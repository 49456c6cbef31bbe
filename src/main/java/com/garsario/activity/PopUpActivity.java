/*
 * Shows the bundled current-game image as the whole content of an activity, scaled by the shared
 * GameWallScale.scale, which is 1 until something sets it. A released touch anywhere finishes the
 * activity.
 */
package com.garsario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Pop-up of the current game, opened by the game wall's play button; a touch closes it.
 */
public class PopUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView gameIv = new ImageView(this);
		try {
			InputStream is = getAssets().open("gamewall_curgame.png");
			gameIv.setImageDrawable(com.garsario.util.DrawableUtil.decodeScaled(is, com.garsario.a.GameWallScale.scale));
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If opening or decoding the asset fails, the exception is only printed and an empty image
		// view is shown.
		setContentView(gameIv);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

}
