/*
 * Collects a player name for a score submission. The score and game id come from the launching
 * Intent. onCreate prepares a non-cancelable progress dialog and requests dialog 0, which
 * onCreateDialog builds in code: a score label, then a name field below it. SubmitClickListener
 * and CancelClickListener receive this activity for the Submit and Cancel buttons.
 * SubmitScoreHandler reads the package-visible fields (progressDialog, context, gameId) when a
 * result message arrives.
 */
package com.garsario.launchui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsario.util.SubmitScoreTexts;

public class SubmitScoreActivity extends Activity 
{
	SubmitScoreHandler handler;
	ProgressDialog progressDialog;
	//用户得分
	long score;
	EditText nameEdit;
	// 游戏id
	String gameId; 
	Activity context;
	
	public SubmitScoreActivity() 
	{
		// Built in the constructor, so the no-argument Handler binds to the Looper of the thread
		// creating the activity, and its messages are handled on that thread.
		handler = new SubmitScoreHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// context is just this activity; the handler uses it for toasts and navigation.
		context = this;
		
		Intent intent = getIntent();
		// A missing extra gives score 0 and a null gameId.
		score = intent.getLongExtra("score", 0L);
		gameId = intent.getStringExtra("gameId");

		progressDialog = new ProgressDialog(context);
		// With cancelable false, the back key cannot dismiss the progress dialog; it closes only
		// through cancel(), which the handler calls.
		progressDialog.setCancelable(false);
		
		// The first showDialog call runs onCreateDialog, which ignores the id.
		showDialog(0);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		 AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		 	
		 RelativeLayout relativeLayout = new RelativeLayout(this);
		 relativeLayout.setLayoutParams( new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		 relativeLayout.setPadding(10, 5, 10, 5);
		 
		  //score
		 LinearLayout scoreLayout=new LinearLayout(this);
		 scoreLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)); 
		 // The id lets the rule added to params place nameLayout below this layout.
		 scoreLayout.setId(1); 
		 
		 TextView scoreLabelText = new TextView(this);
	     scoreLabelText.setLayoutParams( new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
         // The localised label is joined directly to the number, so a score of 1500 displays as
         // the label text followed by 1500.
         scoreLabelText.setText(SubmitScoreTexts.get(getResources(), "SCORE") + this.score);
         scoreLayout.addView(scoreLabelText);
		 
		 
		//name
         LinearLayout nameLayout=new LinearLayout(this);
         nameLayout.setOrientation(LinearLayout.HORIZONTAL);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         nameLayout.setLayoutParams(params);
         // params is already attached to nameLayout; this margin and the BELOW rule added later
         // still apply, since it is the same object.
         params.topMargin=10;
         
         TextView nameLabelText = new TextView(this);
         nameLabelText.setLayoutParams( new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
         nameLabelText.setText(SubmitScoreTexts.get(getResources(), "Name"));

         // Kept in a field rather than a local, so the entered text can be read after this method
         // returns.
         this.nameEdit = new EditText(this);
         RelativeLayout.LayoutParams nameEditParams = new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         this.nameEdit.setLayoutParams(nameEditParams);
         
         nameLayout.addView(nameLabelText);
         nameLayout.addView(nameEdit);
         
         params.addRule(RelativeLayout.BELOW, scoreLayout.getId());
         
         relativeLayout.addView(scoreLayout);
         relativeLayout.addView(nameLayout);
         
		 // Both button listeners get this activity, so they can reach its fields and the handler.
		 return dialogBuilder.setView(relativeLayout)
	        .setTitle(SubmitScoreTexts.get(getResources(), "SUBMIT_SCORE"))
	        .setPositiveButton(SubmitScoreTexts.get(getResources(), "SUBMIT"), new SubmitClickListener(this))
	        .setNegativeButton(SubmitScoreTexts.get(getResources(), "CANCLE"), new CancelClickListener(this))
	        .create();
	}
}
