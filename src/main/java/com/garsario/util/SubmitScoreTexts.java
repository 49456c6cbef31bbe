/*
 * Finds the key's index in KEYS and returns the text at that index in ZH or EN, chosen by the
 * configuration locale's language. An unknown key comes back unchanged.
 */
package com.garsario.util;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Texts of the submit-score screens by key: Chinese for a Chinese locale, English otherwise.
 */
public final class SubmitScoreTexts {

	/**
	 * The three arrays are parallel: each index holds one key here and its English and Chinese
	 * texts there.
	 */
	private static final String[] KEYS = { "SCORE", "Name", "SUBMIT_SCORE", "SUBMIT", "CANCLE",
			"SUBMIT_SUCCESS", "SUBMIT_FAIL" };
	private static final String[] EN = { "Score: ", "Name: ", "Submit score", "Submit", "Cancel",
			"Score submitted", "Submit failed" };
	private static final String[] ZH = { "得分：", "名字：", "提交分数", "提交", "取消",
			"提交成功", "提交失败" };

	public static String get(Resources resources, String key) {
		String[] texts = Locale.CHINESE.getLanguage().equals(
				resources.getConfiguration().locale.getLanguage()) ? ZH : EN;
		for (int i = 0; i < KEYS.length; i++) {
			if (KEYS[i].equals(key)) {
				return texts[i];
			}
		}
		return key;
	}

}
