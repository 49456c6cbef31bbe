/*
 * Main game activity on the engine base class. init loads the game XML and saved settings and
 * works out the tilt direction, registerScenes lists the scenes, and scenes then call in through
 * IActivityListener. Scenes hand in one sensor listener and one network listener, each replaced by
 * the next registration. Accelerometer events go to the sensor listener. Connectivity changes and
 * each resume call the network listener's volidateNetWork on the update thread. The connectivity
 * receiver is registered in onResumeGame and removed in onPauseGame, which also stops the
 * accelerometer.
 */
package com.rentalio.dartsmaster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Surface;

import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.entry.AdunionIns;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.config.GameConfigXMLRule;
import com.rentalio.dartsmaster.entity.INetWork;
import com.rentalio.dartsmaster.rule.AchievementInfoRule;
import com.rentalio.dartsmaster.rule.AppConfigRule;
import com.rentalio.dartsmaster.scene.AchievementScene;
import com.rentalio.dartsmaster.scene.AvoidanceModePauseScene;
import com.rentalio.dartsmaster.scene.AvoidanceModeScene;
import com.rentalio.dartsmaster.scene.BullseyeModePauseScene;
import com.rentalio.dartsmaster.scene.BullseyeModeScene;
import com.rentalio.dartsmaster.scene.EasyModePauseScene;
import com.rentalio.dartsmaster.scene.EasyModeScene;
import com.rentalio.dartsmaster.scene.GameOverScene;
import com.rentalio.dartsmaster.scene.HelpScene;
import com.rentalio.dartsmaster.scene.HighScoreScene;
import com.rentalio.dartsmaster.scene.ISceneListener;
import com.rentalio.dartsmaster.scene.IndexScene;
import com.rentalio.dartsmaster.scene.LogoScene;
import com.rentalio.dartsmaster.scene.ModeSelectScene;
import com.rentalio.dartsmaster.scene.MultiRingModePauseScene;
import com.rentalio.dartsmaster.scene.MultiRingModeScene;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

/**
 * 游戏主Activity: 注册场景, 读取游戏配置, 提供广告/分享/更多游戏/评论和重力传感器
 */
public class GameActivity extends WSWAndEngineActivity implements IActivityListener, ShareListener, SensorEventListener {

	// ===========================================================
	// Fields
	// ===========================================================
	private ISceneListener mSceneListener;
	/**
	 * Replaced by each registerINetWorkListener call. With null, volidateNetWork does nothing.
	 */
	private INetWork mNetWorkListener;
	/** 游戏运行时网络变化, 让注册的场景重新检查网络 */
	private BroadcastReceiver mNetWorkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Registering for the sticky CONNECTIVITY_ACTION delivers the last broadcast at once.
			// Skipping it avoids a second check, because onResumeGame already checks.
			if (!isInitialStickyBroadcast())
				volidateNetWork();
		}
	};

	// ===========================================================
	// Super Methods
	// ===========================================================

	@Override
	protected void init() {
		super.init();
		// 游戏配置须在第一次打开数据库前读取(建库时用到成就配置)
		GameConfig.gameConfigXMLRule = new GameConfigXMLRule();
		GameConfig.gameConfigXMLRule.load("GameConfig.xml");

		// Index 0 is the sound switch, 1 is vibration, and 2 goes to isRuned. Audio and vibration
		// are enabled or disabled to match right away.
		boolean[] appConfig = new AppConfigRule(this).getAppConfig();
		GameConfig.isPlaySound = appConfig[0];
		GameConfig.isVibrate = appConfig[1];
		GameConfig.isRuned = appConfig[2];
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);

		GameConfig.isShowAD = new AchievementInfoRule(this).isShowAD();
		GameConfig.Game_PhoneGuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		GameConfig.mPlayModeScene = EasyModeScene.class;
		// 横屏为自然方向的设备用values[1]
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
		boolean wide = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels;
		// Example: a portrait-natural phone at rotation 0 is neither rotated nor wide, giving 1.
		// At rotation 90 it is both, still 1. A landscape-natural tablet at rotation 0 is wide but
		// not rotated, giving -1.
		GameConfig.sensor_Direction = rotated == wide ? 1 : -1;
		LogoScene.isFirstLogin = true;
	}

	@Override
	protected void registerScenes() {
		registerScene(LogoScene.class);
		registerScene(IndexScene.class);
		registerScene(ModeSelectScene.class);
		registerScene(HelpScene.class);
		registerScene(EasyModeScene.class);
		registerScene(AvoidanceModeScene.class);
		registerScene(MultiRingModeScene.class);
		registerScene(BullseyeModeScene.class);
		registerScene(EasyModePauseScene.class);
		registerScene(AvoidanceModePauseScene.class);
		registerScene(MultiRingModePauseScene.class);
		registerScene(BullseyeModePauseScene.class);
		registerScene(GameOverScene.class);
		registerScene(HighScoreScene.class);
		registerScene(AchievementScene.class);
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Paired with unregisterReceiver in onPauseGame. Unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must alternate.
		registerReceiver(mNetWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// 返回游戏时(如从网络设置回来)重新检查网络
		volidateNetWork();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Resuming does not restart the accelerometer, so a scene must call
		// runSensorEventListener(true) again to get tilt events.
		runSensorEventListener(false);
		unregisterReceiver(mNetWorkReceiver);
	}

	// ===========================================================
	// IActivityListener
	// ===========================================================

	@Override
	public void showAD() {
		// isShowAD, read from AchievementInfoRule in init, chooses between showing the
		// bottom-centre banner and closing it.
		if (GameConfig.isShowAD)
			AdunionIns.GetInstance(this).ShowBannerAd(JoyBannerAdPosition.POS_MID_BOTTOM);
		else
			AdunionIns.GetInstance(this).CloseBannerAd();
	}

	@Override
	public void showInstitialAds(String adPoint) {
		// With ads off nothing is shown; otherwise the point name is passed to the union
		// unchanged.
		if (GameConfig.isShowAD)
			AdunionIns.GetInstance(this).ShowAds(adPoint);
	}

	@Override
	public void shareGame() {
		ShareUtil.share(this);
	}

	@Override
	public void showMoreGame() {
		startActivity(new Intent(this, WSWMoreAppsActivityEn.class));
	}

	@Override
	public void writeComment() {
		// No store package is set here, so any app that handles market links may open the page.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void registerISceneListener(ISceneListener listener) {
		// Only one scene receives sensor events. A new registration replaces the old one, and null
		// silences onSensorChanged.
		mSceneListener = listener;
	}

	@Override
	public void runSensorEventListener(boolean isRun) {
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// unregisterListener(this) drops every sensor this activity listens to, not only the
		// accelerometer.
		if (isRun)
			sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		else
			sm.unregisterListener(this);
	}

	@Override
	public void registerINetWorkListener(INetWork listener) {
		mNetWorkListener = listener;
	}

	/**
	 * 在更新线程中调用注册场景的volidateNetWork
	 */
	private void volidateNetWork() {
		// Runs the scene's check on the engine's update thread instead of the caller's thread. The
		// listener is read only when the runnable runs, so one cleared in between is skipped.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (mNetWorkListener != null)
					mNetWorkListener.volidateNetWork();
			}
		});
	}

	// ===========================================================
	// ShareListener
	// ===========================================================

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public int getImageId() {
		return R.drawable.shareimg;
	}

	@Override
	public int getTextId() {
		return R.string.share_description;
	}

	// ===========================================================
	// SensorEventListener
	// ===========================================================

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mSceneListener != null)
			mSceneListener.onSensorChanged(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
