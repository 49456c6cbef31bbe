package com.garsario.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream into a drawable scaled by the display scale. The stream is reset
 * after decoding, so the same stream (the game wall's play images) can be decoded again.
 */
public final class DrawableUtil {

	public static Drawable decodeScaled(InputStream is, float scale) {
		// The mark covers the whole stream, however large the image.
		is.mark(Integer.MAX_VALUE);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			is.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sizes are rounded: at scale 1.5, 100 becomes 150 and 101 becomes 152.
		return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap,
				Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true));
	}

}
