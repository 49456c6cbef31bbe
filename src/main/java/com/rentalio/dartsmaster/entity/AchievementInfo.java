/*
 * Holds one achievement's settings as mutable package-visible fields with getters and setters. The
 * only constructor takes every value at once and converts the start flag from int to boolean, so
 * an instance always starts fully filled.
 */
package com.rentalio.dartsmaster.entity;

public class AchievementInfo {

	int id;
	String name;
	boolean start;
	String startType;
	int startCount;
	String startMessage;
	String remark;
	String modeNames;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isStart() {
		return start;
	}

	public void setStart(boolean start) {
		this.start = start;
	}

	public String getStartType() {
		return startType;
	}

	public void setStartType(String startType) {
		this.startType = startType;
	}

	public int getStartCount() {
		return startCount;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public String getStartMessage() {
		return startMessage;
	}

	public void setStartMessage(String startMessage) {
		this.startMessage = startMessage;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getModeNames() {
		return modeNames;
	}

	public void setModeNames(String modeNames) {
		this.modeNames = modeNames;
	}

	/**
	 * start becomes true only when it equals exactly 1; 0, 2, -1 or any other value give false, so
	 * a flag stored as 1 or 0 maps straight across.
	 */
	public AchievementInfo(int id, String name, int start, String startType,
			int startCount, String startMessage, String remark, String modeNames) {
		this.id = id;
		this.name = name;
		this.start = start == 1 ? true : false;
		this.startType = startType;
		this.startCount = startCount;
		this.startMessage = startMessage;
		this.remark = remark;
		this.modeNames = modeNames;
	}

}
