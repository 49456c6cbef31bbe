package com.zenvetix.andengine.defs;

/**
 * The state of a button; the value is the tile shown in its tiled region ("_up" is 0, "_down" is 1).
 */
public enum ButtonState {
	BUTTON_STATE_NORMAL(0),
	BUTTON_STATE_DOWN(1);

	private final int mValue;

	private ButtonState(int value) {
		mValue = value;
	}

	public int getValue() {
		// This is used as a tile index, so it must follow the tile order of the button's tiled
		// region.
		return mValue;
	}
}
