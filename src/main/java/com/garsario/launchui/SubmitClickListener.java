/*
 * Dialog button handler. It shows the activity's progress dialog and reads the typed name on the
 * calling thread. A new thread then sends a GET carrying gameId, name and score, and reports the
 * outcome to the activity's handler as a message.
 */
package com.garsario.launchui;

import android.content.DialogInterface;

import com.garsario.suckad2.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * SUBMIT: sends name, score and game id to the score service in the background and answers the
 * handler with 1 (submitted) or 2 (failed).
 */
final class SubmitClickListener implements DialogInterface.OnClickListener {

	final SubmitScoreActivity activity;

	SubmitClickListener(SubmitScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.progressDialog.show();
		final String name = activity.nameEdit.getText().toString();
		final String url = activity.context.getString(R.string.submit_score_url);
		new Thread() {
			@Override
			public void run() {
				// The value starts as failure. Only a 200 response turns it into 1, so an
				// exception or any other status sends 2.
				int what = 2;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url
							+ "method=submitScore&gameId=" + URLEncoder.encode(activity.gameId, "UTF-8")
							+ "&name=" + URLEncoder.encode(name, "UTF-8")
							+ "&score=" + activity.score).openConnection();
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						what = 1;
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.handler.sendEmptyMessage(what);
			}
		}.start();
	}

}
