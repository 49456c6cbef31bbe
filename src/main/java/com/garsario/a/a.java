package com.garsario.a;

/**
 * Display scale of the game wall images, set by GameWallActivity from the display (util.e).
 */
public class a {

	public static float a = 1f;

}
