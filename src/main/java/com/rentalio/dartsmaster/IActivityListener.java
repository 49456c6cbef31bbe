package com.rentalio.dartsmaster;

import com.rentalio.dartsmaster.entity.INetWork;
import com.rentalio.dartsmaster.scene.ISceneListener;

/**
 * 游戏Activity提供给场景的功能
 */
public interface IActivityListener {
	/**
	 * 显示banner广告
	 */
	public void showAD();

	/**
	 * 在广告点显示插屏广告
	 */
	public void showInstitialAds(String adPoint);

	/**
	 * 分享游戏
	 */
	public void shareGame();

	/**
	 * 更多游戏
	 */
	public void showMoreGame();

	/**
	 * 评论(打开应用商店页面)
	 */
	public void writeComment();

	/**
	 * 注册接收重力传感器的场景
	 */
	public void registerISceneListener(ISceneListener listener);

	/**
	 * 开启或关闭重力传感器监听
	 */
	public void runSensorEventListener(boolean isRun);

	/**
	 * 注册网络监听, null为取消
	 */
	public void registerINetWorkListener(INetWork listener);
}
