/*
 * Shows the downloaddialog layout and wires its view with id progress to this activity. A click on
 * that view sends a broadcast with action com.android.test carrying the extra yaner=broad, and
 * clicks on any other view do nothing.
 */
package com.garsario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.andengine.R;

public class Entry extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.downloaddialog);

	Button b = (Button) this.findViewById(R.id.progress);
	b.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.progress:
	    Intent intent = new Intent("com.android.test");
	    intent.putExtra("yaner", "broad");
	    Entry.this.sendBroadcast(intent);
	    break;

	default:
	    break;
	}
    }
}
