/*
 * Defines the SQLite schema and seed data for the game's local store: one settings row, one row
 * per game mode and one row per achievement. The nested helper creates all three tables on first
 * open and seeds them from GameConfig's mode arrays and the parsed achievement config. On a
 * version change it drops and recreates them. Open builds the helper from mCtx, which starts null
 * here, so it has to be assigned before Open is called; Close releases the helper.
 */
package com.rentalio.dartsmaster.config;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig {

	/**
	 * 数据库版本
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * 解锁模式所需获得的最低分数
	 */
	public static final int UNLOCK_MODE_SCORE = 500;

	protected Context mCtx = null;
	protected DatabaseHelper dbHelper;
	protected SQLiteDatabase db;
	/**
	 * 游戏配置的数据库表名
	 */
	protected static final String DATABASE_AppConfig_TABLENAME = "AppConfig";
	/**
	 * 游戏配置的数据库初始化命令
	 */
	protected static final String DATABASE_AppConfig_CREATE = "Create table " + DATABASE_AppConfig_TABLENAME + "(ID integer primary key," + "isPlaySound integer not null," + "isVibrate integer not null," + "isRuned integer not null)";
	/**
	 * 模式的数据库表名
	 */
	protected static final String DATABASE_ModeInfo_TABLENAME = "ModeInfo";
	/**
	 * 模式的数据库初始化命令
	 */
	protected static final String DATABASE_ModeInfo_CREATE = "Create table " + DATABASE_ModeInfo_TABLENAME + "(ID integer primary key," + "ModeName  text not null," + "IsStart  integer not null," + "StartScore  integer not null," + "StartMessage  text not null," + "IsShowHelp  integer not null," + "IsUpData  integer not null," + "MaxScore  integer not null," + "CreateDate text not null," + "UpdateDate text not null)";
	/**
	 * 成就的数据库表名
	 */
	protected static final String DATABASE_Achievement_TABLENAME = "AchievementInfo";
	/**
	 * 成就的数据库初始化命令
	 */
	protected static final String DATABASE_Achievement_CREATE = "Create table " + DATABASE_Achievement_TABLENAME + "(ID integer primary key," + "Name  text ," + "IsStart  integer not null," + "StartType  text not null," + "StartCount  integer not null," + "StartMessage  text not null," + "Remark  text not null," + "ModeNames  text not null," + "CreateDate text not null," + "UpdateDate text not null)";

	protected static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, GameConfig.DBName, null, DATABASE_VERSION);
		}

		/**
		 * Runs only when the database file does not exist yet. The tables must be created before
		 * the inserts. The seed values(1,1,1,0) gives row ID 1 with isPlaySound 1, isVibrate 1 and
		 * isRuned 0. initAchievement reads GameConfig.gameConfigXMLRule, so that object must
		 * already be parsed and non-null here.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			// 创建游戏配置的数据库表
			db.execSQL(DATABASE_AppConfig_CREATE);
			// 创建模式的数据库表
			db.execSQL(DATABASE_ModeInfo_CREATE);
			// 创建成就的数据库表
			db.execSQL(DATABASE_Achievement_CREATE);
			// 初始化游戏配置
			db.execSQL("insert into " + DATABASE_AppConfig_TABLENAME + " values(1,1,1,0)");
			// 初始化游戏模式
			initModes(db);
			// 初始化成就信息
			initAchievement(db);
		}

		/**
		 * 初始化游戏模式
		 * 
		 * @param db
		 */
		private void initModes(SQLiteDatabase db) {

			// Both GameConfig arrays are indexed by i, so gameScenes must be at least as long as
			// gameScenesMessage; row IDs run 1..n in scene order.
			for (int i = 0; i < GameConfig.gameScenesMessage.length; i++) {

				// Only index 0 is inserted unlocked with a zero score requirement. For example, i
				// = 2 inserts row ID 3 with IsStart 0 and StartScore 500, while IsShowHelp starts
				// at 1 and IsUpData and MaxScore start at 0 for every mode.
				switch (i) {
				// 简单模式直接解锁
				case 0:

					db.execSQL("insert into " + DATABASE_ModeInfo_TABLENAME + " values(" + (i + 1) + ",'" + GameConfig.gameScenes[i] + "',1," + 0 + ",'" + GameConfig.gameScenesMessage[i] + "',1," + 0 + "," + 0 + ",'" + getDateTime() + "','" + getDateTime() + "')");

					break;

				// 其他模式是根据积分解锁,默认都是500
				default:

					db.execSQL("insert into " + DATABASE_ModeInfo_TABLENAME + " values(" + (i + 1) + ",'" + GameConfig.gameScenes[i] + "',0," + UNLOCK_MODE_SCORE + ",'" + GameConfig.gameScenesMessage[i] + "',1," + 0 + "," + 0 + ",'" + getDateTime() + "','" + getDateTime() + "')");

					break;
				}
			}
		}

		/**
		 * 初始化成就信息
		 */
		private void initAchievement(SQLiteDatabase db) {

			// Each entry is a comma-split array: name, type, count, message, remark and an
			// optional sixth mode list. Entries with fewer than five fields throw
			// ArrayIndexOutOfBoundsException. count is inserted unquoted, so it must be numeric
			// text.
			for (int i = 0; i < GameConfig.gameConfigXMLRule.getAchievementConfig().size(); i++) {

				String[] achievementPrams = GameConfig.gameConfigXMLRule.getAchievementConfig().get(i);

				String name = achievementPrams[0];
				String type = achievementPrams[1];
				String count = achievementPrams[2];
				String message = achievementPrams[3];
				String remark = achievementPrams[4];
				String modes = "";

				// Any length other than exactly 6 (for example 7) leaves modes as the empty
				// string.
				if (achievementPrams.length == 6) {

					modes = achievementPrams[5];
				}

				// IsStart is always seeded as 0, so every achievement starts unearned.
				db.execSQL("insert into " + DATABASE_Achievement_TABLENAME + " values(" + (i + 1) + ",'" + name + "',0,'" + type + "'," + count + ",'" + message + "','" + remark + "','" + modes + "'," + "'" + getDateTime() + "','" + getDateTime() + "')");
			}
		}

		/**
		 * Whatever the old and new versions are, all three tables are dropped and rebuilt through
		 * onCreate. Stored settings, scores and achievements return to their seed values.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			db.execSQL("Drop table if exists " + DATABASE_AppConfig_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_ModeInfo_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_Achievement_TABLENAME);

			onCreate(db);
		}
	}

	/**
	 * getWritableDatabase may create or upgrade the file through the helper callbacks, and it
	 * throws SQLException if the database cannot be opened.
	 */
	public void Open() throws SQLException {

		dbHelper = new DatabaseHelper(mCtx);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Calling Close before Open is a no-op; the db field keeps its old reference after closing.
	 */
	public void Close() {

		if (dbHelper != null) {

			dbHelper.close();
		}
	}

	public static String getDateTime() {

		// A new formatter per call keeps calls from sharing SimpleDateFormat state, which is not
		// thread-safe. The three-letter year field prints the full year, because only exactly two
		// letters truncate it. The default time zone and locale are used.
		final SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");

		return df.format(new Date());
	}
}
