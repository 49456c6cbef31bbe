/*
 * Builds a list view with an empty adapter. A background thread then requests the ranking for the
 * gameId extra, reformats each reply line, and hands all rows to the UI thread in one addAll. The
 * query is appended straight after the submit_score_url resource, with no separator added. A null
 * gameId makes the encoding throw, which leaves the list empty.
 */
package com.garsario.launchui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsario.suckad2.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Ranking of the game in the extra "gameId", read in the background from the score service: one
 * line "rank:name:score" per score, shown as "rank. name score".
 */
public class RankWallActivity extends Activity {

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		setContentView(listView);

		final String url = getString(R.string.submit_score_url);
		final String gameId = getIntent().getStringExtra("gameId");
		new Thread() {
			@Override
			public void run() {
				final ArrayList<String> rows = new ArrayList<String>();
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url + "method=getRank&gameId="
							+ URLEncoder.encode(gameId, "UTF-8")).openConnection();
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						// the name may hold ':', the rank and the score do not
						int first = line.indexOf(':');
						int last = line.lastIndexOf(':');
						// Example: "3:Ann:120" gives first 1 and last 5, which yields the row "3.
						// Ann 120". A line with fewer than two ':' throws here, which ends the
						// reading but keeps the rows gathered so far.
						rows.add(line.substring(0, first) + ". " + line.substring(first + 1, last) + " "
								+ line.substring(last + 1));
					}
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This runs after success and after failure alike, so the list gets whatever was
				// read, possibly nothing.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.addAll(rows);
					}
				});
			}
		}.start();
	}

}
