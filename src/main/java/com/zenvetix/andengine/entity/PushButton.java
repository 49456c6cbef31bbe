package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.defs.ButtonState;

/**
 * A button that stays pushed or released: each click flips it, and while pushed it shows its
 * down tile. The click events are those of a button.
 */
public class PushButton extends Button {
    private boolean mPushed = false;

    public void setPushed(boolean pushed) {
        mPushed = pushed;

        setState(pushed ? ButtonState.BUTTON_STATE_DOWN : ButtonState.BUTTON_STATE_NORMAL);
    }

    @Override
    protected void onButtonUp() {
        // Only an up that ends a press of this button is a click.
        boolean clicked = mActive;

        super.onButtonUp();

        // A release that ends no press leaves the state as it was. setPushed still runs to restore
        // the right tile.
        setPushed(clicked ? !mPushed : mPushed);
    }

    @Override
    protected void onButtonCancel() {
        super.onButtonCancel();

        // Shows the tile for the kept state again, since the cancel may have changed what is
        // shown.
        setPushed(mPushed);
    }
}
