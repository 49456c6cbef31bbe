/*
 * Utilities that cut substrings out of text. The methods cover four jobs: reading a keyed value
 * that ends at a newline, collecting the text between start and end delimiters, splitting on one
 * character, and taking the text after the first occurrence of a character. All methods are
 * stateless and share one lazily created instance. Results are gathered in a Vector and then
 * copied into a String array in the order they were found.
 */
package com.zenvetix.andengine.util;

import java.util.Vector;

/**
 * StringCut for String Utilities
 */

public class StringCut {
	private static StringCut instance;

	/**
	 * Creates the shared instance on first call and returns that same object afterwards.
	 */
	public static StringCut getStringCut() {
		if (StringCut.instance == null)
			StringCut.instance = new StringCut();
		return StringCut.instance;
	}

	/**
	 * Finds the first occurrence of pName anywhere in the text, skips it plus one separator
	 * character, and returns the trimmed rest of that line. For example, "speed=5\n" with "speed"
	 * gives start 0+5+1=6 and end 7, so the result is "5". A missing key throws "not found key". A
	 * missing trailing newline makes substring fail, and a null text fails too; both are rethrown
	 * as a checked "parse err" exception with the indices reached.
	 */
	public String parseString(final String pArrayAsString, final String pName)
			throws Exception {
		int startindex = 0;
		int endindex = 0;
		String res = "";
		try {
			startindex = pArrayAsString.indexOf(pName);
			if (startindex <= -1)
				throw new Exception("not found key:" + pName);
			startindex = startindex + pName.length() + 1;
			endindex = pArrayAsString.indexOf('\n', startindex);
			res = pArrayAsString.substring(startindex, endindex);
			return res.trim();
		} catch (final RuntimeException ex) {
			throw new Exception("parse err:" + pName + " " + startindex + " "
					+ endindex);
		}
	}

	/**
	 * Collects the text between each start and end char. For example, "[a][b]" with '[' and ']'
	 * gives {"a","b"}. Returns null when signStart or signEnd never occurs.
	 */
	public String[] getStringforSign(final String pArrayAsString,
			final char signStart, final char signEnd) {

		Vector temp = new Vector(10, 5);
		String[] result = null;

		int start = pArrayAsString.indexOf(signStart) + 1;
		int end = pArrayAsString.indexOf(signEnd);

		// start is indexOf + 1, so 0 means no start char is left.
		if ((start != 0) && (end != -1)) {

			while ((start != 0) && (end != -1)) {
				String tempstr = pArrayAsString.substring(start, end);
				temp.addElement(tempstr);

				// Each search resumes after the previous match. The loop ends once indexOf returns
				// -1 for either char.
				start = pArrayAsString.indexOf(signStart, start + 1) + 1;
				end = pArrayAsString.indexOf(signEnd, end + 1);
			}

			// Copies the collected pieces into a plain array, keeping the order in which they were
			// found.
			result = new String[temp.size()];
			for (int i = 0; i < temp.size(); i++) {
				result[i] = (String) temp.elementAt(i);
			}
		}
		return result;
	}

	/**
	 * Works like the char version, but the delimiters are strings and start is placed just past
	 * the start delimiter. For "<b>x</b>" with "<b>" and "</b>", start is 0+3=3 and end is 4,
	 * giving "x". The next search for "<b>" from 4 returns -1, so start becomes 2, which is
	 * length-1, and the loop stops.
	 */
	public String[] getStringforSign(String pArrayAsString, String signStart,
			String signEnd) {

		Vector temp = new Vector(10, 5);
		String[] result = null;

		int start = pArrayAsString.indexOf(signStart) + signStart.length();
		int end = pArrayAsString.indexOf(signEnd);

		// start is indexOf + length, so length - 1 means no start string is left.
		if ((start != signStart.length() - 1) && (end != -1)) {

			while ((start != signStart.length() - 1) && (end != -1)) {
				String tempstr = pArrayAsString.substring(start, end);
				temp.addElement(tempstr);

				// Each search resumes one character past the previous position. A failed search
				// yields -1+length, which the loop condition detects.
				start = pArrayAsString.indexOf(signStart, start + 1)
						+ signStart.length();
				end = pArrayAsString.indexOf(signEnd, end + 1);
			}

			result = new String[temp.size()];
			for (int i = 0; i < temp.size(); i++) {
				result[i] = (String) temp.elementAt(i);
			}
		}
		return result;
	}

	/**
	 * Splits on every occurrence of the char and keeps empty pieces, including a trailing one.
	 * "a,b,,c" with ',' gives {"a","b","","c"}, and "a," gives {"a",""}. Text without the char
	 * comes back as a one-element array holding the whole string.
	 */
	public String[] getStringforSimpleSign(final String pArrayAsString,
			final char signStart) {

		Vector temp = new Vector(10, 5);
		String[] result = null;

		int start = 0;
		int end = pArrayAsString.indexOf(signStart);

		if (end != -1) {
			do {
				String tempstr;
				if (end != pArrayAsString.length()) {
					tempstr = pArrayAsString.substring(start, end);
					temp.addElement(tempstr);
					start = end + 1;
					end = pArrayAsString.indexOf(signStart, start);
				} else
					break;
			} while (end != -1);

			// Appends whatever follows the last separator; this is empty when the text ends with
			// the separator.
			String tempstr = pArrayAsString.substring(start, pArrayAsString
					.length());
			temp.addElement(tempstr);

			result = new String[temp.size()];
			for (int i = 0; i < temp.size(); i++) {
				result[i] = (String) temp.elementAt(i);
			}
		} else {
			result = new String[1];
			result[0] = pArrayAsString;
		}

		return result;
	}

	/**
	 * Returns the text after the first occurrence of the char, so "key:val" gives "val". When the
	 * char is absent, indexOf+1 is 0 and the whole string is returned.
	 */
	public String getStringforSimpleSignLast(final String pArrayAsString,
			final char signStart) {

		final int start = pArrayAsString.indexOf(signStart) + 1;
		return pArrayAsString.substring(start, pArrayAsString
				.length());
	}

}
