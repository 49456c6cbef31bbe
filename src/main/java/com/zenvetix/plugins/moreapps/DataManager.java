/*
 * Opens a DBHelper for the activity when constructed and forwards app queries to it until close
 * releases it.
 */
package com.zenvetix.plugins.moreapps;

import java.util.ArrayList;

/**
 * 更多游戏数据访问，打开 DBHelper 并转交查询
 */
public class DataManager {

	private DBHelper mDBHelper;

	public DataManager(WSWMoreAppsActivity act) {
		mDBHelper = new DBHelper(act);
		mDBHelper.open();
	}

	public ArrayList<AppInfo> getAllApps(String lang) {
		return mDBHelper.getAllApps(lang);
	}

	public void close() {
		mDBHelper.close();
	}
}
