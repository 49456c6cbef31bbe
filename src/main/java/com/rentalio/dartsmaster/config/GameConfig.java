/*
 * Static constants and mutable global settings shared across the game: sizing and timing values,
 * the ordered mode scene names with their display messages, current play state such as the chosen
 * scene class, user toggles and the parsed XML config. The order of the scene names fixes the mode
 * row IDs that DataBaseConfig seeds and the attribute keys that GameConfigXMLRule listens for.
 * getNextMode follows the same Easy, Avoidance, Multi-ring, Bullseye order.
 */
package com.rentalio.dartsmaster.config;

import com.rentalio.dartsmaster.scene.AvoidanceModeScene;
import com.rentalio.dartsmaster.scene.BullseyeModeScene;
import com.rentalio.dartsmaster.scene.EasyModeScene;
import com.rentalio.dartsmaster.scene.MultiRingModeScene;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * Derived values are fixed when the class loads: ARCHER_SPEED = 720 × 30 / 15 = 1440, and DBName =
 * GameID + ".db" = "dartsmasterEn.db", the file DataBaseConfig's helper opens. The non-final
 * fields are plain statics with no synchronization.
 */
public class GameConfig {
	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------
	/**
	 * The game height.
	 */
	public static final int GAME_HEIGHT = 100;
	/**
	 * the real game width
	 */
	public static final float Game_WIDTH_METER = 30f;
	/**
	 * game language
	 */
	public static final String GAME_LANGUAGE = "en";
	/**
	 * max number of arrows for each game
	 */
	public static final int GAME_ARROW_MAX = 5;
	/**
	 * 游戏ID
	 */
	public static final String GameID = "dartsmasterEn";
	/**
	 * 射箭视角移动到10米外时候所用的时间
	 */
	public static final float MOVE_OUT_TIMES = 0.125f;
	/**
	 * 大局的小靶比例
	 */
	public static final float TARGET_DEFAULT_SCALE = 0.03f;
	/**
	 * 游戏中每局所能出现的最大风向
	 */
	public static final float GAME_MAX_WIND = 5f;
	/**
	 * 游戏中大人移动速度
	 */
	public static final float ARCHER_SPEED = 720 * Game_WIDTH_METER / 15f;
	/**
	 * 箭发射时间误差
	 */
	public static final float BeginTopSecond = 1.5f;

	/**
	 * 游戏中的计时器总时间(秒)
	 */
	public static float GAME_TIMES = 2.5f;
	/**
	 * 游戏中的箭飞行总时间(秒)
	 */
	public static float GAME_ARROW_TIMES = 0f;
	/**
	 * 游戏中箭飞行的速度
	 */
	public static float GAME_ARROW_SPEED = 0f;
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	/**
	 * 游戏场景的class类名
	 */
	public static final String[] gameScenes = { EasyModeScene.class.getSimpleName(), AvoidanceModeScene.class.getSimpleName(), MultiRingModeScene.class.getSimpleName(), BullseyeModeScene.class.getSimpleName() };
	/**
	 * 每个模式的解锁说明
	 */
	public static String[] gameScenesMessage = new String[] { "Easy Mode", "Avoidance Mode", "Multi-ring Mode", "Bullseye Mode" };
	/**
	 * The scene class currently being played; getNextMode dereferences it, so it must be set
	 * before that call.
	 */
	public static Class<? extends SceneBase> mPlayModeScene;
	/**
	 * 转到下一个模式的最低分数说明
	 */
	public static String unlockName = " Unlocked";
	/**
	 * 记录玩家Guid的数据
	 */
	public static String Game_PhoneGuid;
	/**
	 * 是否打开震动
	 */
	public static boolean isVibrate = true;
	/**
	 * 是否发出声音
	 */
	public static boolean isPlaySound = true;
	/**
	 * 游戏是否是第一次运行
	 */
	public static boolean isRuned = true;
	/**
	 * 游戏应用的参数
	 */
	public static String gameOverParms = "";
	/**
	 * 游戏配置文件类对象
	 */
	public static GameConfigXMLRule gameConfigXMLRule;
	/**
	 * 重力传感器方向的 横 竖 翻转(1,2,3)
	 */
	public static int sensor_Direction = 1;
	/**
	 * 是否显示ADMOD
	 */
	public static boolean isShowAD = true;
	/**
	 * 是否激活游戏
	 */
	public static boolean isVolidateScreen = false;
	/**
	 * 数据库名称
	 */
	public static String DBName = GameID + ".db";

	/**
	 * 获取游戏中下一个模式场景的Class
	 * 
	 * @return
	 */
	public static Class<? extends SceneBase> getNextMode() {

		// Steps through the fixed order: Easy gives Avoidance, Avoidance gives MultiRing, and
		// MultiRing gives Bullseye. Bullseye, or any other class, gives null, meaning there is no
		// next mode.
		return mPlayModeScene.equals(EasyModeScene.class) ? AvoidanceModeScene.class : mPlayModeScene.equals(AvoidanceModeScene.class) ? MultiRingModeScene.class : mPlayModeScene.equals(MultiRingModeScene.class) ? BullseyeModeScene.class : null;
	}

}
