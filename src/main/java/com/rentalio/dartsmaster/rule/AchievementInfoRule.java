/*
 * Reads and updates rows of the AchievementInfo table, wrapping each query or update in the Open()
 * and Close() pair inherited from DataBaseConfig, with Close() in a finally block. Achievement 9
 * is also tied to the static GameConfig.isShowAD flag: startAchievement clears the flag when it
 * unlocks that row, and isShowAD derives the same answer from the stored IsStart value.
 */
package com.rentalio.dartsmaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalio.dartsmaster.config.DataBaseConfig;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.AchievementInfo;

import java.util.ArrayList;

/**
 *成就信息规则
 */
public class AchievementInfoRule extends DataBaseConfig {
	/**
	 * Concatenated straight into every SQL string below.
	 */
	String tableName="AchievementInfo";
	public AchievementInfoRule(Context context) {
		this.mCtx=context;
	}
	/**
	 * Uses the given SQLiteDatabase as the inherited db field.
	 */
	public AchievementInfoRule(Context context,SQLiteDatabase dbtmp) {
		this.mCtx=context;
		this.db=dbtmp;
	}
	/**
	 * Returns locked achievements (IsStart=0) whose ModeNames contains modeName as a LIKE
	 * substring, plus rows with an empty ModeNames; e.g. "Time" matches "Classic,Time". Gives an
	 * empty list when nothing matches and null on any exception.
	 */
	public ArrayList<AchievementInfo> getNoStartAchievements(String modeName)
	{
		ArrayList<AchievementInfo> lst=null;
		try
		{		
			Open();		
			Cursor cursor = db.rawQuery("select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from "+tableName+" where IsStart=0 and (ModeNames like ? or ModeNames='')", new String[]{"%"+modeName+"%"});
			lst=new ArrayList<AchievementInfo>();
			if(cursor.moveToFirst()){
				do{
					// Argument order follows the column order of the select above.
					AchievementInfo info=new AchievementInfo(cursor.getInt(0),cursor.getString(1),cursor.getInt(2),
							cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));
					lst.add(info);
				}while(cursor.moveToNext());
			}
			cursor.close();
		}
		catch(Exception ex)
		{
			// Callers must tell this null apart from an empty result.
			lst=null;
		}
		finally
		{
			Close();
		}
		return lst;
	}
	/**
	 * Same mapping and null-on-error rule as above, but for every row, ordered by ID.
	 */
	public ArrayList<AchievementInfo> getAchievements()
	{
		ArrayList<AchievementInfo> lst=null;
		try
		{		
			Open();	
			Cursor cursor = db.rawQuery("select ID,Name,IsStart,StartType,StartCount,StartMessage,Remark,ModeNames from "+tableName+" order by id ", null);
			lst=new ArrayList<AchievementInfo>();
			if(cursor.moveToFirst()){
				do{
					AchievementInfo info=new AchievementInfo(cursor.getInt(0),cursor.getString(1),cursor.getInt(2),
							cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));
					lst.add(info);
				}while(cursor.moveToNext());
			}
			cursor.close();
		}
		catch(Exception ex)
		{
			lst=null;
		}
		finally
		{
			Close();
		}
		return lst;
	}
	/**
	 * Sets IsStart=1 for the row with this ID; exceptions are swallowed.
	 */
	public void startAchievement(int id)
	{
		try
		{		
			Open();	
			db.execSQL("update "+tableName+" set IsStart=1 where ID="+id);
			// Only reached when the update did not throw, so a failed unlock leaves ads on for the
			// current run.
			if(id==9){
				GameConfig.isShowAD=false;
			}
		}
		catch(Exception ex)
		{
		}
		finally
		{
			Close();
		}
	}
	/**
	 * Starts at true and turns false only when row 9 exists with a nonzero IsStart; a missing row
	 * or any exception keeps ads shown.
	 */
	public boolean isShowAD()
	{
		boolean isShow=true;
		try
		{		
			Open();	
			Cursor c=db.rawQuery("select IsStart from "+tableName+" where ID=9", null);
			if(c.moveToFirst()&&!c.isAfterLast()){
				if(c.getInt(0)==0)
					isShow=true;
				else
					isShow=false;
			}
			c.close();
		}
		catch(Exception ex)
		{
		}
		finally
		{
			Close();
		}
		return isShow;
	}
}
