/*
 * Fixed screen coordinates and a size for the target layout, plus a mutable unlock-button
 * position, kept as static fields shared across the game.
 */
package com.rentalio.dartsmaster.config;

import android.graphics.Point;

import com.rentalio.dartsmaster.entity.PointFloat;

/**
 * final fixes only the references: android.graphics.Point has public x and y fields, so any code
 * holding these objects can still change the coordinates for every reader.
 */
public class GameConfigPoint {
	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------
	/**
	 * 飞行航线的顶部节点坐标
	 */
	public static final Point Point_Top = new Point(240, 485);
	/**
	 * 大靶的分辨率
	 */
	public static final Point TARGET_CENTER_SIZE = new Point(200, 168);
	/**
	 * 大靶正中心的坐标
	 */
	public static final PointFloat TARGET_CENTER_POINT = new PointFloat(240, 488);
	/**
	 * 大靶中心的终点坐标
	 */
	public static final PointFloat TARGET_CENTER_END_POINT = new PointFloat(240, 527);
	/**
	 * 阴影中心坐标
	 */
	public static final PointFloat TARGET_SHADOW_POINT = new PointFloat(240, 494);
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	/**
	 * 解锁按钮的坐标
	 */
	public static Point UNLOCK_POINT = new Point(93, 16);
}
