package com.zenvetix.plugins.moreapps;

/**
 * 更多游戏列表中的一行（表 WSWMoreApps 的一条记录）
 */
public class AppInfo {

	private int mId;
	private String mGameID;
	private String mName;
	private int mSequence;
	private String mRemark;
	private String mDownURL;
	private String mIcoName;
	private long mInfoDate;
	private String mMoreURL;
	private String mLanguage;

	public void setId(int id) {
		mId = id;
	}

	public String getGameID() {
		return mGameID;
	}

	public void setGameID(String gameID) {
		mGameID = gameID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setSequence(int sequence) {
		mSequence = sequence;
	}

	public String getRemark() {
		return mRemark;
	}

	public void setRemark(String remark) {
		mRemark = remark;
	}

	public String getDownURL() {
		return mDownURL;
	}

	public void setDownURL(String downURL) {
		mDownURL = downURL;
	}

	public String getIcoName() {
		return mIcoName;
	}

	public void setIcoName(String icoName) {
		mIcoName = icoName;
	}

	public void setInfoDate(long infoDate) {
		mInfoDate = infoDate;
	}

	public String getMoreURL() {
		return mMoreURL;
	}

	public void setMoreURL(String moreURL) {
		mMoreURL = moreURL;
	}

	public void setLanguage(String language) {
		mLanguage = language;
	}
}
