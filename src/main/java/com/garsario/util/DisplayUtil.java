package com.garsario.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scale of the game wall images: the display width over the 480 pixels they are drawn for.
 */
public final class DisplayUtil {

	public static float getGameWallScale(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For example, a display 720 pixels wide gives 1.5, and one 480 pixels wide gives 1.
		return metrics.widthPixels / 480f;
	}

}
