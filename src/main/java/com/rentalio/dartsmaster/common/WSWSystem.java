/*
 * Shows the game's two system dialogs on the activity returned by
 * WSWAndEngineActivity.getInstance(): an about box with the app name and version, and a quit
 * prompt whose confirm button closes that activity.
 */
package com.rentalio.dartsmaster.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rentalio.dartsmaster.R;
import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * 系统对话框: 关于, 退出
 */
public class WSWSystem {

	/**
	 * 关于
	 */
	public static void AboutUS() {
		Activity act = WSWAndEngineActivity.getInstance();
		new AlertDialog.Builder(act).setTitle(R.string.app_name).setMessage(R.string.version)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * 退出询问, 确定后结束游戏
	 */
	public static void showQuitDialog() {
		final Activity act = WSWAndEngineActivity.getInstance();
		new AlertDialog.Builder(act).setTitle(R.string.quit_title).setMessage(R.string.quit_message)
				.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Finishing the activity is the only action on confirm; the cancel button
						// has a null listener, so it only dismisses the dialog.
						act.finish();
					}
				}).setNegativeButton(R.string.quit_cancel, null).show();
	}
}
