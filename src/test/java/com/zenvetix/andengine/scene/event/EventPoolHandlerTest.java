/*
 * Checks that events posted to a scene are queued and reach onEvent in posting order only when the
 * scene is updated.
 */
package com.zenvetix.andengine.scene.event;

import static org.junit.Assert.assertEquals;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventPoolHandlerTest {
	@Test
	public void postedEventsReachOnEventInOrderOnTheNextUpdate() {
		final ArrayList<String> events = new ArrayList<String>();
		// This onEvent posts a new event while delivery is in progress, to show it waits for the
		// next update.
		SceneBase scene = new SceneBase() {
			@Override
			public void onEvent(String event) {
				events.add(event);
				if (event.equals("OnStart"))
					postEvent("OnNext");
			}
		};
		scene.postEvent("OnStart");
		scene.postEvent("OnSound");
		// Posting alone delivers nothing.
		assertEquals("[]", events.toString());

		scene.update(0.016f);
		assertEquals("[OnStart, OnSound]", events.toString());
		// An event posted while events are delivered waits for the following update.
		scene.update(0.016f);
		assertEquals("[OnStart, OnSound, OnNext]", events.toString());
		// The queue is empty once OnNext is delivered, so a further update adds nothing.
		scene.update(0.016f);
		assertEquals(3, events.size());
	}
}
