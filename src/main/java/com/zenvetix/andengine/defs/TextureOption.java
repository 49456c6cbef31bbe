/*
 * The single constant BILINEAR wraps and returns AndEngine's TextureOptions.BILINEAR.
 */
package com.zenvetix.andengine.defs;

import org.andengine.opengl.texture.TextureOptions;

/**
 * The filtering of a texture.
 */
public enum TextureOption {
	BILINEAR(TextureOptions.BILINEAR);

	private final TextureOptions mValue;

	private TextureOption(TextureOptions value) {
		mValue = value;
	}

	public TextureOptions getValue() {
		return mValue;
	}
}
