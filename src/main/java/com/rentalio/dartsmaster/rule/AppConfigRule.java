/*
 * Reads and writes the single AppConfig row with ID 1, which holds sound, vibration and first-run
 * flags stored as integers where only 1 counts as true.
 */
package com.rentalio.dartsmaster.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalio.dartsmaster.config.DataBaseConfig;

/**
 *应用配置规则
 */
public class AppConfigRule extends DataBaseConfig{
	public AppConfigRule(Context context) {
		this.mCtx=context;
	}
	public AppConfigRule(Context context,SQLiteDatabase dbtmp) {
		this.mCtx=context;
		this.db=dbtmp;
	}	
	/**
	 * Returns {isPlaySound, isVibrate, isRuned}; a missing row gives {false, false, true}, while
	 * an exception gives {true, true, false}.
	 */
	public boolean[] getAppConfig(){
		boolean[] appConfig;
		try
		{		
			Open();	
			boolean isPlaySound=false,isVibrate=false,isRuned=true;
			Cursor c=db.rawQuery("select isPlaySound,isVibrate,isRuned from AppConfig where ID=1 ", null);
			if(c.moveToFirst()&&!c.isAfterLast()){
				isPlaySound=c.getInt(0)==1?true:false;
				isVibrate=c.getInt(1)==1?true:false;
				isRuned=c.getInt(2)==1?true:false;
			}
			c.close();
			appConfig=new boolean[]{isPlaySound,isVibrate,isRuned};
		}
		catch(Exception ex)
		{
			appConfig=new boolean[]{true,true,false};
		}
		finally
		{
			Close();
		}
		return appConfig;
	}
	/**
	 * columnName is concatenated into the SQL, so it must be a real AppConfig column.
	 */
	public void changeState(String columnName,boolean isValue)
	{
		try
		{		
			Open();
			if(!columnName.equals("isRuned")){
				db.execSQL("update AppConfig set "+columnName+"="+(isValue?1:0)+" where ID=1");
			}
			else{
				// isRuned can only be set to 1 here; isValue is ignored for it.
				db.execSQL("update AppConfig set isRuned=1 where ID=1");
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
}
