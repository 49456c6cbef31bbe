/*
 * Turns submission result messages into UI for SubmitScoreActivity. what 1 closes the progress
 * dialog, shows a success toast, opens RankWallActivity with the game id and finishes the submit
 * screen. what 2 shows a failure toast, closes the progress dialog and finishes. Any other code is
 * ignored.
 */
package com.garsario.launchui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garsario.util.SubmitScoreTexts;

final class SubmitScoreHandler extends Handler {
	
	final SubmitScoreActivity activity;
	
	SubmitScoreHandler(SubmitScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			//提交成功
			activity.progressDialog.cancel();
			
			Toast.makeText(activity.context, SubmitScoreTexts.get(activity.getResources(), "SUBMIT_SUCCESS"), Toast.LENGTH_LONG).show();
			
			Intent intent = new Intent();
			intent.putExtra("gameId", activity.gameId);
			intent.setClass(activity, RankWallActivity.class);
			
			activity.context.startActivity(intent);
			// Finishing after startActivity takes the submit screen off the back stack, leaving
			// the rank wall on top.
			activity.context.finish();
			break;
		case 2:
			//提交失败
			Toast.makeText(activity.context, SubmitScoreTexts.get(activity.getResources(), "SUBMIT_FAIL"), Toast.LENGTH_LONG).show();
			activity.progressDialog.cancel();
			activity.context.finish();
			break;
		}
	}
	
}
