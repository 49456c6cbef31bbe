/*
 * Robolectric test that starts Entry, clicks its progress button and checks the action and extra
 * of the application's first recorded broadcast.
 */
package com.garsario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.andengine.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
	@Test
	public void clickOnProgressSendsTheTestBroadcast() {
		Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
		Button progress = (Button) entry.findViewById(R.id.progress);
		progress.performClick();

		// get(0) takes the earliest broadcast, so any broadcast sent before the click would be
		// read instead of the click's.
		Intent sent = shadowOf(entry.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.test", sent.getAction());
		assertEquals("broad", sent.getStringExtra("yaner"));
	}
}
