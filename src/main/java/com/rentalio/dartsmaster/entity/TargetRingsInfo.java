/*
 * Set once in the constructor and read-only afterwards: one ring's score and the x bounds are
 * exposed only through getters.
 */
package com.rentalio.dartsmaster.entity;

/**
 * 靶环信息: 靶上x坐标在[minX, maxX]之间时得分score
 */
public class TargetRingsInfo {
	private int score;
	private int minX;
	private int maxX;

	public TargetRingsInfo(int score, int minX, int maxX) {
		this.score = score;
		this.minX = minX;
		this.maxX = maxX;
	}

	public int getScore() {
		return score;
	}

	public int getMinX() {
		return minX;
	}

	public int getMaxX() {
		return maxX;
	}
}
