/*
 * Supplies the table name, SD-card folder name, table schema and the built-in game catalogue that
 * DBHelper seeds into the database the first time it is created. The catalogue is a set of
 * parallel arrays that share one index, so entry i of every OFFLINE_ array describes the same
 * game. Indexes 0 to 5 are the "ch" entries and 6 to 11 the "en" entries, in the same game order.
 * A class that implements this interface, as DBHelper does, reads these names without qualifying
 * them.
 */
package com.zenvetix.plugins.moreapps;

/**
 * Fields in an interface are implicitly public static final, so the array references cannot
 * change, but the contents of each array can still be written.
 */
public interface Constants {

	// 数据库
	public static final String DATABASE_TABLE = "WSWMoreApps";
	// SD卡数据目录
	public static final String SD_ROOT = "WSWApps";

	// 数据库初始化
	public static final String SQL_CREATE_TABLE = " CREATE TABLE [" + DATABASE_TABLE
			+ "]( " + "[ID] INTEGER  primary key autoincrement," +
			"[GameID] text not null," + "[Name] text not null," + "[Sequence] INTEGER," + "[Remark] text,"
			+ "[DownURL] text not null," + "[IcoName] text not null," + "[InfoDate] long not null," + "[MoreURL] text not null," + "[Language] text not null" + ")";

	// 默认游戏数据
	public String[] OFFLINE_NAMES = { "三国之血战赤壁二代", "三国之剑术", "酒吧故事", "三国之兵临城下", "一骑当千", "射箭达人", "ChibiWar II", "Blade II",
			"Bar Story", "Enemy at the Gate", "Riding Hero", "Archer Master" };
	/**
	 * Holds one description per game and must stay aligned with OFFLINE_NAMES. DBHelper places
	 * each value between single quotes in its insert statement.
	 */
	public String[] OFFLINE_DESCRIPTIONS = { "三国赤壁大战时，武将比试箭术的优秀游戏。", "爽到爆的切草人游戏，节奏刺激、画面华丽。", "想要成为酒吧里的焦点吗？玩这个游戏就对了！ ",
			"爽到爆的三国塔防游戏，伺机发动武将技能和锦囊，出奇制胜！", "刺激的骑士跑酷游戏。", "与箭一起飞扬", "Experiencing the “Three Kingdom” atmosphere by bow-shooting at ancient Red Cliff.",
			"Cut the grass-men using your fingers! ", "Wine master or pub lover? This game is designed for you!",
			"Three Kingdom TD game, having creative game play elements such as hero skills and purses!", "Exciting Knight Runner Game.", "Flying with arrows." };
	/**
	 * Holds the paths stored in the DownURL column, with one per game in the same index order.
	 */
	public String[] OFFLINE_URLS = { "/image/ChibiWar2_ch.apk", "/image/Blade_ch.apk", "/image/BarStory_ch.apk", "/image/EnemyAtTheGates_ch.apk", "/image/RidingHero_ch.apk",
			"/image/ArcherMaster_ch.apk",

			"/image/ChibiWar2_en.apk", "/image/Blade2_en.apk", "/image/BarStory_en.apk", "/image/EnemyAtTheGates_en.apk", "/image/RidingHero_en.apk", "/image/ArcherMaster_en.apk" };

	/**
	 * Holds the values stored in the GameID column. DBHelper also passes each one to
	 * SDCardHelper.save as the name for that game's saved icon.
	 */
	public String[] OFFLINE_IDS = { "chibiwar2_ch", "blade_ch", "barstory_ch", "enemyatthegates_ch", "ridinghero_ch", "archermaster_ch",

	"chibiwar2_en", "blade2_en", "barstory_en", "enemyatthegates_en", "ridinghero_en", "archermaster_en", };

	/**
	 * Stored as strings, but DBHelper inserts them without quotes, so they reach the INTEGER
	 * Sequence column as numbers. getAllApps sorts on this value in descending order, so entry "6"
	 * is listed before "1".
	 */
	public String[] OFFLINE_SEQUENCES = { "1", "2", "3", "4", "5", "6",

	"1", "2", "3", "4", "5", "6" };

	/**
	 * Starts as twelve zeros. DBHelper.onCreate passes each entry whose language matches to
	 * openRawResource, so those entries must hold real raw resource ids before the database is
	 * first created.
	 */
	public int[] OFFLINE_DRAWABLES = new int[12];
	/**
	 * Holds the values for the MoreURL column. The first six point to a web portal page per game,
	 * and the last six point to app store listings.
	 */
	public String[] OFFLINE_MOREURLS = { "http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=8",
			"http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=9", "http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=7",
			"http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=14", "http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=15",
			"http://games.example:8080/portal/game.do?method=selectGameImagespage&game_id=17",

			"https://play.google.com/store/apps/details?id=com.zenvetix.inte.game.sanguo.chibiwar2en", "https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.sanguo.blade2",
			"https://play.google.com/store/apps/details?id=com.zenvetix.inte.gm.barstory", "https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.sanguo.enemyatthegates",
			"https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero", "https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.archermaster" };

	/**
	 * Holds the language code for each entry. onCreate compares it case-insensitively with the
	 * activity's language to decide which rows to insert, and getAllApps filters on it.
	 */
	public String[] OFFLINE_LANGUAGES = { "ch", "ch", "ch", "ch", "ch", "ch",

	"en", "en", "en", "en", "en", "en" };

}
