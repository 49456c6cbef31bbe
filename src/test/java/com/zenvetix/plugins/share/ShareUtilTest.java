/*
 * Checks ShareUtil.share with a listener that supplies the activity, an image id and the share
 * text; with no image the started intent is plain text with no stream.
 */
package com.zenvetix.plugins.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rentalio.dartsmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	/**
	 * Builds a listener for the given activity and image id; the text is always share_description.
	 */
	static ShareListener listener(final Activity act, final int imageId) {
		return new ShareListener() {
			public Activity getActivity() {
				return act;
			}

			public int getImageId() {
				return imageId;
			}

			public int getTextId() {
				return R.string.share_description;
			}
		};
	}

	@Test
	public void withoutAnImageSharesTheTextAlone() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		ShareUtil.share(listener(act, -1)); // image id -1
		// Robolectric returns the intent the activity started, which share must have sent.
		Intent sent = shadowOf(act).getNextStartedActivity();
		assertEquals("text/plain", sent.getType());
		assertEquals(act.getString(R.string.share_description), sent.getStringExtra(Intent.EXTRA_TEXT));
		// Without an image no stream extra is attached.
		assertNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
