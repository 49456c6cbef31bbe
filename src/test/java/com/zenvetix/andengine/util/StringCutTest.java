/*
 * Checks that splitting "a,,b" on ',' keeps the empty field between the two commas.
 */
package com.zenvetix.andengine.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StringCutTest {
	@Test
	public void anEmptyFieldBetweenTwoSeparatorsIsKept() {
		assertArrayEquals(new String[] { "a", "", "b" }, StringCut.getStringCut().getStringforSimpleSign("a,,b", ','));
	}
}
