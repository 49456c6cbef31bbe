/*
 * A mutable pair of float coordinates whose fields are read and written directly.
 */
package com.rentalio.dartsmaster.entity;

/**
 * 浮点坐标
 */
public class PointFloat {
	public float x;
	public float y;

	public PointFloat(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
