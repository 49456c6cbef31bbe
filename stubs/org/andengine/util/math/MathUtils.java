// Stands in for AndEngine (GLES2) MathUtils; no renderer.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random(System.nanoTime());
}
