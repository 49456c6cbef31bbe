/*
 * Plain holder for one game mode's settings, built from integer flags and then read or changed
 * through getters and setters.
 */
package com.rentalio.dartsmaster.entity;

public class ModeInfo {
	/**
	 * Fields are package-private, so code in this package can change them without the setters.
	 */
	String modeName;
	int id;
	boolean start;
	int startScore;
	boolean showHelp;
	boolean upData;
	int maxScore;
	String startMessage;
	public String getStartMessage() {
		return startMessage;
	}
	public void setStartMessage(String startMessage) {
		this.startMessage = startMessage;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
	public boolean isStart() {
		return start;
	}
	public void setStart(boolean start) {
		this.start = start;
	}
	public int getStartScore() {
		return startScore;
	}
	public void setStartScore(int startScore) {
		this.startScore = startScore;
	}
	public boolean isShowHelp() {
		return showHelp;
	}
	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}
	public boolean isUpData() {
		return upData;
	}
	public void setUpData(boolean upData) {
		this.upData = upData;
	}
	public int getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
	/**
	 * Each int flag becomes true only when it equals exactly 1: mStart 1 gives true, while 0, 2 or
	 * -1 give false. The setters take booleans and skip this conversion.
	 */
	public ModeInfo(int mID,String mModeName, int mStart,int mStartScore,int mShowHelp,int mUpData,int mMaxScore,String mStartMessage) {
		this.id =mID;
		this.modeName = mModeName;
		this.start = mStart==1;
		this.startScore = mStartScore;
		this.showHelp = mShowHelp==1;
		this.upData = mUpData==1;
		this.maxScore = mMaxScore;
		this.startMessage = mStartMessage;
	}
}
