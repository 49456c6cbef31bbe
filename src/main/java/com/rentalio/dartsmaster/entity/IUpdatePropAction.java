package com.rentalio.dartsmaster.entity;

/**
 * 包名 com.rentalio.dartsmaster.entity
 * 接口类 更新道具事件接口
 */
public interface IUpdatePropAction {
	/**
	 * 碰撞检测
	 */
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter);

	/**
	 * 更新坐标
	 * @param pSecondsElapsed 两次更新的间隔
	 * @param currentSpeed 当前速度
	 */
	public void updateMove(float pSecondsElapsed,float currentSpeed);

	/**
	 * Clouds return 0.
	 */
	public float getInitHeight();

	/**
	 * Removes the sprite from play and returns it to its pool; clouds return -1.
	 */
	public int clearSprite();
	
	public boolean isVolidate();
	
	public IGameEnum.EnumProp getEnumProp();

}
