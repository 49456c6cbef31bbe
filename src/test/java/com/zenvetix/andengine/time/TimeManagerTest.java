package com.zenvetix.andengine.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {
	private final ArrayList<String> mTicks = new ArrayList<String>();

	@Before
	public void setUp() {
		// TimeManager is used through static calls, so each test starts from init.
		TimeManager.init();
	}

	/** Lets the looper's clock run for ms, updating the timers every 250 ms as frames do. */
	private void run(int ms) {
		// ms is taken in 250 ms steps, rounded up: run(1000) makes 4 updates.
		for (int t = 0; t < ms; t += 250) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			TimeManager.update();
		}
	}

	@Test
	public void intervalTimersTickAndCanBeDestroyedFromTheirOwnTick() {
		final IntervalTimer[] other = new IntervalTimer[1];
		// On its 2nd tick it destroys itself (as the mode scenes do), again, null, and the other timer.
		TimeManager.createIntervalTimer(1.5f, new IntervalTimer.IntervalTimerListener() {
			@Override
			public void onTick(IntervalTimer timer) {
				mTicks.add("a");
				// True from the second "a" on, since indexOf finds the first and lastIndexOf the
				// latest.
				if (mTicks.lastIndexOf("a") > mTicks.indexOf("a")) {
					TimeManager.destroyTimer(timer);
					// A second destroy of the same timer, and a destroy of null, must both be
					// harmless.
					TimeManager.destroyTimer(timer);
					TimeManager.destroyTimer(null);
					TimeManager.destroyTimer(other[0]);
				}
			}
		});
		other[0] = TimeManager.createIntervalTimer(1.0f, new IntervalTimer.IntervalTimerListener() {
			@Override
			public void onTick(IntervalTimer timer) {
				mTicks.add("b");
			}
		});

		run(1000);
		// After 1 s only the 1.0 s timer has ticked; the 1.5 s one is due at 1.5 s.
		assertEquals("[b]", mTicks.toString());
		run(500);
		assertEquals("[b, a]", mTicks.toString());
		// At 3 s "a" ticks first and destroys both timers, so "b" gets no 3rd tick.
		run(1500);
		assertEquals("[b, a, b, a]", mTicks.toString());
		run(5000);
		assertEquals("[b, a, b, a]", mTicks.toString());
	}

	@Test
	public void pauseStopsAllTimersUntilResume() {
		TimeManager.createIntervalTimer(1.0f, new IntervalTimer.IntervalTimerListener() {
			@Override
			public void onTick(IntervalTimer timer) {
				mTicks.add("t");
			}
		});
		run(500);
		TimeManager.pause();
		// Time spent paused does not count toward a tick.
		run(3000);
		assertEquals(0, mTicks.size());
		TimeManager.resume();
		run(500);
		// 500 ms before the pause plus 500 ms after it makes the first full second.
		assertEquals(1, mTicks.size());
		run(750);
		assertEquals(1, mTicks.size());
		run(250);
		// The second tick comes at 2 s of running time, not at 1.75 s.
		assertEquals(2, mTicks.size());
	}
}
