/*
 * Keeps a local table of promoted games in step with a server feed. GetServerEquesData turns the
 * cached IDs and dates for one language into a query URL. The activity fetches that URL and passes
 * the parsed XML to ServerDataToLocal, which deletes rows or upserts them through Save and fetches
 * icons through SDCardFileRule. GetAllGames reads the rows back. Each database method opens a new
 * DBHelper and closes it before returning.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSWGameRule {
	public static final String DB_TABLE_WSWGameMore = "WSWMoreApps";

	public static final boolean isCanGameMore = true;

	protected WSWMoreAppsActivity mCtx = null;
	protected DBHelper dbHelper;

	/**
	 * Created lazily by the activity's update thread and set back to null in its onDestroy; the
	 * constructor never assigns it.
	 */
	public static WSWGameRule Instance;

	public WSWGameRule(WSWMoreAppsActivity context) {
		this.mCtx = context;
	}

	public void Open() throws SQLException {
		dbHelper = new DBHelper(this.mCtx);
		dbHelper.open();
	}

	public void Close() {
		dbHelper.close();
	}

	/**
	 * Upsert keyed on GameID: a lookup picks update or insert, so a game sent twice replaces its
	 * row instead of adding another. Each parameter array must follow its statement's placeholder
	 * order.
	 */
	public void Save(WSWGameInfo info) {
		Open();

		boolean isInsert = true;

		Cursor cursor = dbHelper.getDB().rawQuery(
				"select id from " + DB_TABLE_WSWGameMore + " where GameID=?",
				new String[] { String.valueOf(info.getGameID()) });

		if (cursor.moveToFirst()) {
			isInsert = false;
		}

		cursor.close();

		String strSQL = "";
		if (!isInsert) {
			strSQL = "update "
					+ DB_TABLE_WSWGameMore
					+ " set Name=?,Sequence=?,Remark=?,DownURL=?,IcoName=?,InfoDate=?,MoreURL=?,Language=?"
					+ " where GameID=?";

			dbHelper.getDB().execSQL(strSQL, new Object[] {
					info.getName(), info.getSequence(), info.getRemark(),
					info.getDownURL(), info.getIcoName(), info.getInfoDate(),
					info.getMoreURL(), info.getLanguage(), info.getGameID() });
		} else {
			strSQL = "insert into "
					+ DB_TABLE_WSWGameMore
					+ " (Name,GameID,Sequence,Remark,DownURL,IcoName,InfoDate,MoreURL,Language) values(?,?,?,?,?,?,?,?,?)";
			dbHelper.getDB().execSQL(strSQL, new Object[] {
					info.getName(), info.getGameID(), info.getSequence(),
					info.getRemark(), info.getDownURL(), info.getIcoName(),
					info.getInfoDate(), info.getMoreURL(), info.getLanguage() });
		}

		this.Close();
	}

	//获取本地时间
	public String GetLocalFormatTime(){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
		return format.format(new Date());
	}
	
	/**
	 * Returns the rows for one language in ascending Sequence order, or an empty list. Cursor
	 * indexes follow the select list, so reordering that list means changing the getters.
	 */
	public ArrayList<WSWGameInfo> GetAllGames(String language) {
		ArrayList<WSWGameInfo> lst = new ArrayList<WSWGameInfo>();
		String strSQL = "select ID,Name,Sequence,Remark,DownURL,IcoName,InfoDate,MoreURL,Language,GameID from "
				+ DB_TABLE_WSWGameMore
				+ " where Language=?"
				+ " order by Sequence";

		this.Open();
		Cursor cursor = dbHelper.getDB().rawQuery(strSQL,
				new String[] { String.valueOf(language) });

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				WSWGameInfo info = new WSWGameInfo();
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

				lst.add(info);

				cursor.moveToNext();
			}
		}
		cursor.close();
		this.Close();
		return lst;
	}

	/**
	 * Each cached game becomes "GameID,InfoDate" followed by ';'. For rows (7, 5) and (9, 12) the
	 * buffer is "7,5;9,12;"; the trailing ';' is dropped and "7,5;9,12" follows gameStr=. With no
	 * rows the URL ends at gameStr=.
	 */
	public String GetServerEquesData(String topServerURL, String language) {
		String url = "";

		url = topServerURL + "/more.do?method=getGameInfo&lang=" + language
				+ "&gameStr=";
		
		String strSQL = "select GameID,InfoDate from "+DB_TABLE_WSWGameMore+" where Language=?";
		
		// 本机各游戏的ID与更新日期
		 StringBuffer datas = new StringBuffer();
		 Open();
		 Cursor cursor = dbHelper.getDB().rawQuery(strSQL,new String[] { String.valueOf(language) });
		 if( cursor.moveToFirst() ){
			 while(!cursor.isAfterLast()){
				 datas.append(cursor.getString(0)+","+cursor.getLong(1)+";" );
				 cursor.moveToNext();
			 }
		 }
		 cursor.close();
		 Close();
		 
		 if(datas.length()>=1){
			 datas.delete(datas.length()-1, datas.length());
			 url += datas;
		 }

		return url;
	}

	public void ServerDataToLocal(Document doc, String topServerURL,
			Context context) throws Exception {
		// Each child of the root element is one game. Its first and second attributes are read by
		// position as the ID and the version.
		NodeList lst = doc.getChildNodes().item(0).getChildNodes();
		if (lst.getLength() == 0)
			return;
		for (int i = 0; i < lst.getLength(); i++) {
			Node node = lst.item(i);
			String gameid = node.getAttributes().item(0).getNodeValue();
			String version = node.getAttributes().item(1).getNodeValue();
			// Skips IDs that are empty, "." or "..", or that have a directory part, because the ID
			// also names the icon file.
			if (!isPlainFileName(gameid)) {
				continue;
			}
			
			// A version of -1 deletes the row and the cached icon. Failures are ignored so later
			// entries are still handled.
			if("-1".equals(version)){
				try{
					this.DeleteGameID(gameid);
					SDCardFileRule.Instance.DeleteFile(context, SDCardFileRule.Instance.GetMoreImgFullPath()+"/"+gameid+".png");
					
				}catch(Exception ex){
				}
			}else{
				// Children are read by position: 0 name, 1 remark, 2 icon path appended to the
				// server URL, 3 download URL, 4 more URL, 5 sequence, 6 language.
				NodeList lstChild = node.getChildNodes();

				WSWGameInfo info = new WSWGameInfo();
				info.setGameID(gameid);
				info.setInfoDate(Long.parseLong(version));

				// 下载图片
				String icoName = SDCardFileRule.Instance
						.DownLoadPic(context, topServerURL
								+ lstChild.item(2).getFirstChild()
										.getNodeValue(), gameid);

				info.setName(lstChild.item(0).getFirstChild().getNodeValue());
				info.setRemark(lstChild.item(1).getFirstChild().getNodeValue());
				info.setIcoName(icoName);
				info.setDownURL(lstChild.item(3).getFirstChild().getNodeValue());
				info.setMoreURL(lstChild.item(4).getFirstChild().getNodeValue());
				info.setSequence(Integer.parseInt(lstChild.item(5)
						.getFirstChild().getNodeValue()));
				info.setLanguage(lstChild.item(6).getFirstChild().getNodeValue());

				this.Save(info);
			}
		}
	}
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0 && !".".equals(name)
				&& !"..".equals(name) && new File(name).getName().equals(name);
	}

	/**
	 * Removes every row with this GameID, using its own open and close like the other methods.
	 */
	private void DeleteGameID( String gameid ){
		Open();

		String strSQL="Delete from " + DB_TABLE_WSWGameMore + " where GameID=?";
		dbHelper.getDB().execSQL(strSQL, new Object[] { gameid });
		
		Close();
	}
}
