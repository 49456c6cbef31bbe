/*
 * Creates and seeds the SQLite table of games and reads its rows back as AppInfo objects for one
 * language. On first creation, onCreate builds the table and inserts only the catalogue entries
 * from Constants whose language matches the host activity. For each inserted game, it decodes the
 * game's raw icon resource, writes the icon to storage and stores the returned path. Callers must
 * call open before getAllApps or close, because both use the mDatabase field that open sets.
 */
package com.zenvetix.plugins.moreapps;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBHelper extends SQLiteOpenHelper implements Constants {

	private WSWMoreAppsActivity mContext;
	private SQLiteDatabase mDatabase;

	public DBHelper(WSWMoreAppsActivity act) {
		// Names the database file after the activity's runtime class, so an activity of class
		// WSWMoreAppsActivity uses "WSWMoreAppsActivity.db". The schema version is fixed at 1.
		super(act, act.getClass().getSimpleName() + ".db", null, 1);
		mContext = act;
	}

	public void open() {
		mDatabase = this.getWritableDatabase();
	}

	public void close() {
		mDatabase.close();
	}

	public SQLiteDatabase getDB() {
		return mDatabase;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("WSWEngine", this.getClass().getSimpleName() + ".onCreate");
		Log.i("WSWEngine", this.getClass().getSimpleName() + ".execSQL" + SQL_CREATE_TABLE);
		db.execSQL(SQL_CREATE_TABLE);
		// 第二：初始化数据
		SimpleDateFormat infoDateFormat = new SimpleDateFormat("yyyyMMddHH");
		// Packs the current year, month, day and hour into one ten-digit number. Every row from
		// this creation gets the same InfoDate value.
		long infoDate = Long.parseLong(infoDateFormat.format(new Date()));
		for (int i = 0; i < OFFLINE_NAMES.length; i++) {
			// onCreate runs only once per database file, so rows for the other language are never
			// added later, even if the activity's language changes.
			String curLang = mContext.getLanguage();
			if (curLang.equalsIgnoreCase(OFFLINE_LANGUAGES[i])) {
				InputStream is = mContext.getResources().openRawResource(OFFLINE_DRAWABLES[i]);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				try {
					is.close();
				} catch (IOException e) {
				}
				// The path returned here goes into the IcoName column, and ListViewAdapter later
				// decodes the icon from this file path.
				String picLocalPath = SDCardHelper.save(mContext, OFFLINE_IDS[i], bitmap);

				String strSQL = "insert into " + DATABASE_TABLE + " (Name,GameID,Sequence,Remark,DownURL,IcoName,InfoDate,MoreURL,Language) values('" + //
						OFFLINE_NAMES[i] + "','" + OFFLINE_IDS[i] + "'," + OFFLINE_SEQUENCES[i] + ",'" + OFFLINE_DESCRIPTIONS[i] + "','" + //
						OFFLINE_URLS[i] + "','" + picLocalPath + "'," + infoDate + ",'" + OFFLINE_MOREURLS[i] + "','" + OFFLINE_LANGUAGES[i] + "')";
				db.execSQL(strSQL);
				Log.i("WSWEngine", this.getClass().getSimpleName() + ".execSQL" + strSQL);
			}
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Does nothing, and the version is always 1, so the existing schema and rows are kept as
		// they are.
		Log.i("WSWEngine", this.getClass().getSimpleName() + ".onUpgrade");
	}

	public ArrayList<AppInfo> getAllApps(String lang) {
		Log.i("WSWEngine", this.getClass().getSimpleName() + ".getAllApps");

		ArrayList<AppInfo> rets = new ArrayList<AppInfo>();

		String strSQL = "select ID,Name,Sequence,Remark,DownURL,IcoName,InfoDate,MoreURL,Language,GameID from " + //
				DATABASE_TABLE + " where Language=? order by Sequence desc ";
		if (!mDatabase.isOpen()) {
			this.open();
		}
		// The cursor column indexes used below follow the order of the select list, with index 0
		// for ID through index 9 for GameID.
		Cursor cursor = mDatabase.rawQuery(strSQL, new String[] { String.valueOf(lang) });
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				AppInfo info = new AppInfo();
				info.setId(cursor.getInt(0));
				info.setName(cursor.getString(1));
				info.setSequence(cursor.getInt(2));
				info.setRemark(cursor.getString(3));
				info.setDownURL(cursor.getString(4));
				info.setIcoName(cursor.getString(5));
				info.setInfoDate(cursor.getLong(6));
				info.setMoreURL(cursor.getString(7));
				info.setLanguage(cursor.getString(8));
				info.setGameID(cursor.getString(9));
				rets.add(info);
				cursor.moveToNext();
				Log.i("WSWEngine", this.getClass().getSimpleName() + ".addAppInfo " + info.getName());
			}
		}

		// Closes the cursor but leaves the database open for later queries.
		cursor.close();

		return rets;
	}

}
