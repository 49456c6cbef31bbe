/*
 * Robolectric tests for the game wall and its pop-up, run with native graphics so real bitmaps
 * exist and their pixels can be read. Each image is identified by the colour at pixel (0,0) of a
 * view's background, and touches are sent as raw motion events so each view's own touch handling
 * runs. The wall test checks child order, the scale, the images before and after touches, and the
 * intent each button starts; the pop-up test checks its image and that a touch finishes it.
 */
package com.garsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameWallActivityTest {

	/** Colour of the image a view shows as its background. */
	private static int colour(View v) {
		// The cast is unchecked, so a background that is not a BitmapDrawable fails with
		// ClassCastException; only the top-left pixel is read.
		return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0);
	}

	private static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void showsItsImagesAndTheButtonsAct() {
		GameWallActivity wall = Robolectric.buildActivity(GameWallActivity.class).setup().get();
		// The content frame's first child is the wall's root, whose children by index are the top
		// bar, the middle panel, the info button and a WebView, so reordering the layout breaks
		// these lookups.
		ViewGroup root = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup top = (ViewGroup) root.getChildAt(0);
		ViewGroup middle = (ViewGroup) root.getChildAt(1);
		View play = middle.getChildAt(0);
		View info = root.getChildAt(2);
		assertTrue(root.getChildAt(3) instanceof WebView);
		// display 320 px wide: images drawn for 480 px are scaled by 2/3
		assertEquals(320f / 480f, com.garsario.a.GameWallScale.scale, 1e-6);
		assertEquals(0xFF1E3A8A, colour(top.getChildAt(0)));
		assertEquals(253, top.getChildAt(0).getBackground().getIntrinsicWidth());
		assertEquals(0xFFF59E0B, colour(top.getChildAt(1)));
		assertEquals(0xFF15803D, colour(middle));
		assertEquals(0xFFDC2626, colour(play));
		assertEquals(0xFF7C3AED, colour(info));

		// the play images come from the same streams on every touch
		for (int i = 0; i < 2; i++) {
			touch(play, MotionEvent.ACTION_DOWN);
			assertEquals(0xFFFDE68A, colour(play));
			touch(play, MotionEvent.ACTION_UP);
			assertEquals(0xFFDC2626, colour(play));
			assertEquals(PopUpActivity.class.getName(),
					shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
		}
		// Down followed by cancel must restore the normal image and start nothing, unlike down
		// followed by up.
		touch(play, MotionEvent.ACTION_DOWN);
		touch(play, MotionEvent.ACTION_CANCEL);
		assertEquals(0xFFDC2626, colour(play));
		assertNull(shadowOf(wall).getNextStartedActivity());

		touch(top.getChildAt(1), MotionEvent.ACTION_UP);
		Intent more = shadowOf(wall).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=games", more.getDataString());
		touch(info, MotionEvent.ACTION_DOWN);
		assertNull(shadowOf(wall).getNextStartedActivity());
		touch(info, MotionEvent.ACTION_UP);
		assertEquals("market://details?id=" + wall.getPackageName(),
				shadowOf(wall).getNextStartedActivity().getDataString());
	}

	@Test
	public void popUpShowsTheCurrentGameAndClosesOnTouch() {
		PopUpActivity popUp = Robolectric.buildActivity(PopUpActivity.class).setup().get();
		ImageView game = (ImageView)
				((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFF15803D, ((BitmapDrawable) game.getDrawable()).getBitmap().getPixel(0, 0));
		popUp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(popUp.isFinishing());
	}
}
