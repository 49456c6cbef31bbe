package com.zenvetix.andengine.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdvancedPercentageRandomTest {
	@Test
	public void afterResetOnlyTheNewIdsAreDrawn() {
		AdvancedPercentageRandom random = new AdvancedPercentageRandom();
		random.addPercent((short) 1, 1);
		// Id 1 is drawn before the reset, so the reset must also drop id 1's drawn state.
		random.getRandomId();
		random.reset();
		random.addPercent((short) 2, 1);
		// Each draw uses up id 2's quota, so the pool is refilled from the ids set since the reset.
		for (int i = 0; i < 3; i++)
			assertEquals(2, random.getRandomId());
	}
}
