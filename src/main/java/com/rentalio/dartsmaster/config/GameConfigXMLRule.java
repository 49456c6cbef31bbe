/*
 * Receives attribute values from the plugin's ConfigItem parser and turns them into per-mode
 * lookups for golds, winds, targets, grasses and clouds, plus a shield list and an achievement
 * list. initAttributeListener registers one listener per mode and kind, keyed by scene simple name
 * plus a suffix, such as "EasyModeSceneGolds". Each listener splits the value on ';' and stores
 * the pieces under the scene name. The public getters split each piece on ',' on every call.
 * DataBaseConfig reads getAchievementConfig while seeding, so parsing must come first.
 */
package com.rentalio.dartsmaster.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * XML解析规则
 * 
 * @descript 游戏模式配置规则
 * 
 */
public class GameConfigXMLRule extends ConfigItem {

	/**
	 * Each map is keyed by scene simple name and holds that scene's ';'-separated pieces; the
	 * protected getters create a map only when its first value arrives.
	 */
	private HashMap<String, String[]> modeSceneTargets;
	private HashMap<String, String[]> modeSceneWinds;
	private HashMap<String, String[]> modeSceneGolds;
	private HashMap<String, String[]> modeSceneGrasses;
	private HashMap<String, String[]> modeSceneClouds;
	private ArrayList<String> avoidanceModeSceneShields;
	private ArrayList<String[]> mAchievementConfig;

	/**
	 * Lazy creator used by the listeners; the public overload reads the field directly, so it sees
	 * null until a value has been stored.
	 */
	protected HashMap<String, String[]> getModeSceneGolds() {
		if (modeSceneGolds == null) {
			modeSceneGolds = new HashMap<String, String[]>();
		}
		return modeSceneGolds;
	}

	/**
	 * Builds a fresh list on each call, with one inner list per stored piece; "1,2;3" yields
	 * [[1,2],[3]]. Returns null rather than an empty list when the map is absent or has no entry
	 * for the scene.
	 */
	public ArrayList<ArrayList<String>> getModeSceneGolds(String sceneName) {

		if (modeSceneGolds != null && modeSceneGolds.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
			int length = modeSceneGolds.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold = new ArrayList<String>();
				Collections.addAll(numGold, modeSceneGolds.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		} else {
			return null;
		}
	}

	protected HashMap<String, String[]> getModeSceneGrasses() {
		if (modeSceneGrasses == null) {
			modeSceneGrasses = new HashMap<String, String[]>();
		}
		return modeSceneGrasses;
	}

	protected HashMap<String, String[]> getModeSceneClouds() {
		if (modeSceneClouds == null) {
			modeSceneClouds = new HashMap<String, String[]>();
		}
		return modeSceneClouds;
	}

	/**
	 * Each piece needs at least three float fields; extra fields are ignored. "1,2.5,3" gives
	 * {1.0, 2.5, 3.0}. Unlike clouds, an empty attribute is not special-cased, so its single empty
	 * piece fails in Float.parseFloat.
	 */
	public ArrayList<float[]> getModeSceneGrasses(String sceneName) {

		if (modeSceneGrasses != null && modeSceneGrasses.containsKey(sceneName)) {
			ArrayList<float[]> list = new ArrayList<float[]>();
			for (String str : modeSceneGrasses.get(sceneName)) {
				String[] infos = str.split(",");
				float[] floats = new float[] { Float.parseFloat(infos[0]), Float.parseFloat(infos[1]), Float.parseFloat(infos[2]) };
				list.add(floats);
			}
			return list;
		} else {
			return null;
		}
	}

	protected HashMap<String, String[]> getModeSceneWinds() {
		if (modeSceneWinds == null) {
			modeSceneWinds = new HashMap<String, String[]>();
		}
		return modeSceneWinds;
	}

	/**
	 * Same shape and null rule as the golds overload.
	 */
	public ArrayList<ArrayList<String>> getModeSceneWinds(String sceneName) {
		if (modeSceneWinds != null && modeSceneWinds.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
			int length = modeSceneWinds.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold = new ArrayList<String>();
				Collections.addAll(numGold, modeSceneWinds.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		} else {
			return null;
		}
	}

	protected HashMap<String, String[]> getModeSceneTargets() {
		if (modeSceneTargets == null) {
			modeSceneTargets = new HashMap<String, String[]>();
		}
		return modeSceneTargets;
	}

	/**
	 * Same shape and null rule as the golds overload.
	 */
	public ArrayList<ArrayList<String>> getModeSceneTargets(String sceneName) {
		if (modeSceneTargets != null && modeSceneTargets.containsKey(sceneName)) {
			ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
			int length = modeSceneTargets.get(sceneName).length;
			for (int i = 0; i < length; i++) {
				ArrayList<String> numGold = new ArrayList<String>();
				Collections.addAll(numGold, modeSceneTargets.get(sceneName)[i].split(","));
				list.add(numGold);
			}
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Never returns null; the listener appends to this list, so a repeated attribute accumulates
	 * entries.
	 */
	public ArrayList<String[]> getAchievementConfig() {
		if (mAchievementConfig == null) {
			mAchievementConfig = new ArrayList<String[]>();
		}
		return mAchievementConfig;
	}

	public ArrayList<float[]> getModeSceneClouds(String sceneName) {

		if (modeSceneClouds != null && modeSceneClouds.containsKey(sceneName)) {

			ArrayList<float[]> list = new ArrayList<float[]>();

			// An empty attribute splits into one empty string, which this check maps to null
			// instead of a parse failure.
			if (modeSceneClouds.get(sceneName).length == 1 && modeSceneClouds.get(sceneName)[0].equals("")) {

				return null;
			}

			for (String str : modeSceneClouds.get(sceneName)) {

				String[] infos = str.split(",");
				// Only the first two fields are used; "0.5,120" gives {0.5, 120.0}.
				float[] floats = new float[] { Float.parseFloat(infos[0]), Float.parseFloat(infos[1]) };
				list.add(floats);
			}

			return list;

		} else {

			return null;
		}
	}

	public ArrayList<String> getShields() {
		if (avoidanceModeSceneShields == null) {

			avoidanceModeSceneShields = new ArrayList<String>();
		}

		return avoidanceModeSceneShields;
	}

	/**
	 * No child elements are handled; all data arrives as attributes.
	 */
	@Override
	protected void initChildListener() {
	}

	@Override
	protected void initAttributeListener() {

		for (int i = 0; i < GameConfig.gameScenes.length; i++) {
			// Copying i into a final local lets each anonymous listener key its map by its own
			// scene.
			final int index = i;
			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i] + "Golds") {

				@Override
				public void setAttribute(ConfigItem item, String value) {
					// A later value for the same scene replaces the earlier pieces. Spaces are
					// removed before splitting, so " a , b ; c" is stored as ["a,b", "c"].
					getModeSceneGolds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});

			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i] + "Winds") {

				@Override
				public void setAttribute(ConfigItem item, String value) {
					getModeSceneWinds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});

			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i] + "Targets") {

				@Override
				public void setAttribute(ConfigItem item, String value) {

					getModeSceneTargets().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});

			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i] + "Grasses") {

				@Override
				public void setAttribute(ConfigItem item, String value) {

					// Grasses and clouds ignore a null value, leaving any earlier entry in place.
					if (value == null) {
						return;
					}

					getModeSceneGrasses().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});

			addAttributeListener(new AttributeListener(GameConfig.gameScenes[i] + "Clouds") {

				@Override
				public void setAttribute(ConfigItem item, String value) {

					if (value == null) {
						return;
					}

					getModeSceneClouds().put(GameConfig.gameScenes[index], value.replace(" ", "").split(";"));
				}
			});
		}

		addAttributeListener(new AttributeListener("AchievementConfig") {

			@Override
			public void setAttribute(ConfigItem item, String value) {

				if (value == null) {
					return;
				}
				// Unlike the per-mode listeners, spaces are kept here, so they stay in the
				// achievement fields that DataBaseConfig inserts.
				String[] array = value.split(";");
				for (int i = 0; i < array.length; i++) {
					getAchievementConfig().add(array[i].split(","));
				}
			}
		});

		addAttributeListener(new AttributeListener("AvoidanceModeSceneShields") {

			@Override
			public void setAttribute(ConfigItem item, String value) {

				if (value == null) {
					return;
				}

				// Spaces are removed, and pieces are appended to any shields already stored.
				Collections.addAll(getShields(), value.replace(" ", "").split(";"));
			}
		});
	}
}
