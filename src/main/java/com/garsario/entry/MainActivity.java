/*
 * Runs a test screen whose buttons each fire one action on the AdunionIns singleton. onCreate
 * inflates the layout and registers this activity as every button's click listener. onClick maps
 * the view id to an ad point name or a banner action. onDestroy tears the ads down, and the back
 * key ends the process.
 */
package com.garsario.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.garsario.adunion.JoyBannerAdPosition;

import org.andengine.R;

public class MainActivity extends Activity implements View.OnClickListener
{

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)// 重写返回键//此处可换为自己处理函数
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{// 接收到返回键
			// Ends the whole process at once instead of finishing the activity through the normal
			// lifecycle.
			System.exit(0);
			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		// If the singleton was already destroyed, for example by the havesupportad button,
		// GetInstance builds and initialises a new one here just before DestroyAd releases it.
		AdunionIns p = AdunionIns.GetInstance(this);
		p.DestroyAd();
	}
	
	@Override
	public void finish() 
	{
		super.finish();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloaddialog);
		// Views come from the com.garsario.suckad2 R class while the layout comes from
		// org.andengine.R; both must define matching ids.
		Button gamestartBtn = (Button) findViewById(com.garsario.suckad2.R.id.gamestart);
		gamestartBtn.setOnClickListener(this);
		Button gameexitBtn = (Button) findViewById(com.garsario.suckad2.R.id.gameexit);
		gameexitBtn.setOnClickListener(this);
		Button gamedefaultBtn = (Button) findViewById(com.garsario.suckad2.R.id.gamedefault);
		gamedefaultBtn.setOnClickListener(this);
		Button gamegiftBtn = (Button) findViewById(com.garsario.suckad2.R.id.gamegift);
		gamegiftBtn.setOnClickListener(this);
		Button gamepauseBtn = (Button) findViewById(com.garsario.suckad2.R.id.gamepause);
		gamepauseBtn.setOnClickListener(this);
		Button showbannerBtn = (Button) findViewById(com.garsario.suckad2.R.id.showbanner);
		showbannerBtn.setOnClickListener(this);
		Button closebannerBtn = (Button) findViewById(com.garsario.suckad2.R.id.closebanner);
		closebannerBtn.setOnClickListener(this);
		Button havesupportBtn = (Button) findViewById(com.garsario.suckad2.R.id.havesupportad);
		havesupportBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Every case passes this, but the Activity only takes effect when GetInstance has to
		// create the singleton.
		switch (v.getId())
		{
			case com.garsario.suckad2.R.id.gamestart://游戏启动广告点（gamedetail）
			{
				AdunionIns.GetInstance(this).ShowAds("gamedetail");
			}
				break;
			case com.garsario.suckad2.R.id.gameexit://游戏退出广告点（gameexit）
			{
				AdunionIns.GetInstance(this).ShowAds("gameexit");
			}
				break;
			case com.garsario.suckad2.R.id.gamedefault:	//游戏默认广告点（gamedefault）
			{
				AdunionIns.GetInstance(this).ShowAds("gamedefault");
			}
				break;
			case com.garsario.suckad2.R.id.gamegift://游戏礼包广告点（gamegift）
			{
				AdunionIns.GetInstance(this).ShowAds("gamegift");
			}
				break;
			case com.garsario.suckad2.R.id.gamepause://游戏暂停广告点（gamepause）
			{
				AdunionIns.GetInstance(this).ShowAds("gamepause");
			}
				break;
			case com.garsario.suckad2.R.id.showbanner:	//Banner 广告 位置：底部
			{
				// The first press moves the banner from the default top-left position, so
				// AdunionIns rebuilds it before showing.
				AdunionIns.GetInstance(this).ShowBannerAd(JoyBannerAdPosition.POS_MID_BOTTOM);
			}
				break;
			case com.garsario.suckad2.R.id.closebanner:
			{
				AdunionIns.GetInstance(this).CloseBannerAd();
			}
				break;
			case com.garsario.suckad2.R.id.havesupportad:
			{
				// Shows the "gameexit" ad and then destroys the singleton. This case has no break,
				// so it falls into default, which only breaks.
				AdunionIns.GetInstance(this).showAndDestory("gameexit");
			}
			default:
				break;
		} 
	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true lets the inflated activity_main menu be displayed.
		getMenuInflater().inflate(com.garsario.suckad2.R.menu.activity_main, menu);
		return true;
	}
}
