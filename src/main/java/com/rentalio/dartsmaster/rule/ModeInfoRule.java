/*
 * Reads and updates per-mode rows of the ModeInfo table keyed by ModeName: unlock state, help
 * flag, best score and whether that best has been uploaded. Each method wraps one query or update
 * in the inherited Open() and Close() and swallows exceptions. saveScore marks a new best as not
 * uploaded (IsUpData=0), showNoUpDatas lists such rows, and setUpLoad marks one row uploaded while
 * replacing its ID.
 */
package com.rentalio.dartsmaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalio.dartsmaster.config.DataBaseConfig;
import com.rentalio.dartsmaster.entity.ModeInfo;

import java.util.ArrayList;

/**
 *模式信息规则
 */
public class ModeInfoRule extends DataBaseConfig {
	String tableName="ModeInfo";
	public ModeInfoRule(Context context) {
		this.mCtx=context;
	}
	public ModeInfoRule(Context context,SQLiteDatabase dbtmp) {
		this.mCtx=context;
		this.db=dbtmp;
	}
	/**
	 * Returns the first matching row, or null when none matches or the query throws.
	 */
	public  ModeInfo getModeInfo(String modeName){
		 ModeInfo info=null;
		try
		{		
			Open();	
			Cursor cursor = db.rawQuery("select ID,ModeName,IsStart,StartScore,IsShowHelp,IsUpData,MaxScore,StartMessage from "+tableName+" where ModeName=?", new String[]{modeName});
			if(cursor.moveToFirst()&&!cursor.isAfterLast()){
				info=new ModeInfo(cursor.getInt(0),cursor.getString(1),cursor.getInt(2),
						cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getString(7));
			}
			cursor.close();
		}
		catch(Exception ex)
		{
			info=null;
		}
		finally
		{
			Close();
		}
		return info;
	}
	public void modeStart(String modeName)
	{
		try
		{		
			Open();	
			db.execSQL("update "+tableName+" set IsStart=1 where ModeName=?", new Object[]{modeName});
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
	 * Clears IsShowHelp, so later reads of this mode see 0.
	 */
	public void showHelp(String modeName)
	{
		try
		{		
			Open();	
			db.execSQL("update "+tableName+" set IsShowHelp=0 where ModeName=?", new Object[]{modeName});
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
	 * Writes only when the stored best is strictly lower; e.g. MaxScore 120 and score 150 stores
	 * 150 with IsUpData=0, while score 120 or a missing row writes nothing.
	 */
	public void saveScore(String modeName,int score)
	{
		try
		{		
			Open();		
			boolean isMax=false;
			Cursor c=db.rawQuery("select MaxScore from "+tableName+" where ModeName=?", new String[]{modeName});	
			if(c.moveToFirst()&&!c.isAfterLast()){
				isMax=c.getInt(0)<score?true:false;	
			}
			c.close();
			if(isMax){
				db.execSQL("update "+tableName+" set MaxScore="+score+",IsUpData=0 where ModeName=?", new Object[]{modeName});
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
	 * Each entry is {ID, ModeName, MaxScore} as strings, taken from started modes with a positive,
	 * not-yet-uploaded best; returns an empty list, never null, when there are no rows or on
	 * error.
	 */
	public ArrayList<String[]> showNoUpDatas()
	{
		ArrayList<String[]> lst=new ArrayList<String[]>();
		try
		{		
			Open();		
			Cursor cursor = db.rawQuery("select ID,ModeName,MaxScore from "+tableName+" where IsStart=1 and IsUpData=0 and MaxScore>0 ", null);
			if(cursor.moveToFirst()){
				do{
					String[] datas=new String[]{
							cursor.getString(0),
							cursor.getString(1),
							cursor.getString(2)
					};
					lst.add(datas);
				}while(cursor.moveToNext());
			}
			cursor.close();
		}
		catch(Exception ex)
		{
		}
		finally
		{
			Close();
		}
		return lst;
	}
	public void setUpLoad(int oldid,int newid)
	{
		try
		{		
			Open();	
			// Replaces the row's primary ID, so any later call must use newid; UpdateDate comes
			// from the inherited getDateTime().
			db.execSQL("update "+tableName+" set ID="+newid+",IsUpData=1,UpdateDate='"+getDateTime()+"' where ID="+oldid);
		}
		catch(Exception ex)
		{
		}
		finally
		{
			Close();
		}
	}
}
