/*
 * Supplies the plugin's more-apps screen with this game's language code, list and item layout ids,
 * view ids, drawable ids for promoted game icons, a download server address and a download-failure
 * message. Each override only returns a constant or a resource lookup. The inherited screen
 * decides when each value is read and how the list and the download dialog are built from them.
 */
package com.rentalio.dartsmaster;

import com.rentalio.dartsmaster.config.GameConfig;
import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

/**
 * 更多游戏 推广
 * 
 */
public class WSWMoreAppsActivityEn extends WSWMoreAppsActivity {

	@Override
	protected String getLanguage() {
		// Reuses the game's own language setting, so the promotion screen and the game stay in the
		// same language.
		return GameConfig.GAME_LANGUAGE;
	}

	@Override
	protected int getListivewLayout() {
		return R.layout.listview;
	}

	@Override
	protected int getListviewId() {

		return R.id.game_listview;
	}

	@Override
	protected int getListivewItemLayout() {
		return R.layout.listviewitem;
	}

	@Override
	protected int getItemMoreId() {
		return R.id.btnMore;
	}

	@Override
	protected int getItemNameId() {
		return R.id.tvName;
	}

	@Override
	protected int getItemRemardId() {
		return R.id.tvRemark;
	}

	@Override
	protected int getItemIconId() {
		return R.id.imgIco;
	}

	/**
	 * These icon getters return drawable resource ids only; the base screen pairs them with its
	 * list entries.
	 */
	@Override
	public int getBlade() {
		return R.drawable.blade;
	}

	@Override
	public int getBarstory() {
		return R.drawable.barstory;
	}

	@Override
	public int getEnemyAtTheGates() {
		return R.drawable.enemyatthegates;
	}

	@Override
	public int getChibiWar2() {
		return R.drawable.chibiwar2;
	}

	/**
	 * ================== DOWNLOAD GAME ==================
	 * 
	 * 下载服务器地址
	 * */
	@Override
	public String getDownloadServerUrl() {
		// A fixed literal rather than a resource, so changing the download location needs a
		// rebuild.
		return "http://downloads.example:8080/games";
	}

	/**
	 * 下载对话框布局文件
	 * 
	 * @return
	 */
	@Override
	public int getDownloadDialogLayout() {
		return R.layout.downloaddialog;
	}

	/**
	 * 下载等待
	 */
	@Override
	public int getProgressId() {

		return R.id.progress;
	}

	/**
	 * 下载进度的id
	 */
	@Override
	public int getTextviewId() {

		return R.id.tv;
	}

	/**
	 * 下载失败的提示文字
	 */
	@Override
	public String getFailedTips() {

		// Resolved through getString on each call, so the text follows the device's active
		// resource configuration.
		return getString(R.string.downfailed);
	}

	/**
	 * 下载游戏得图标
	 * */
	@Override
	public int getArcherMaster() {
		return R.drawable.archermaster;
	}

	/**
	 * 下载游戏得图标
	 * */
	@Override
	public int getRidingHero() {
		return R.drawable.ridinghero;
	}

}
