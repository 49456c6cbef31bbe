package com.garsario.a;

/**
 * Display scale of the game wall images, set by GameWallActivity from the display (util.DisplayUtil).
 */
public class GameWallScale {

	/**
	 * Stays 1, so images keep their drawn size, until the display scale is set.
	 */
	public static float scale = 1f;

}
