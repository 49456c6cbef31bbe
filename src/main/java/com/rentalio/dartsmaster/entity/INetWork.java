/*
 * Listener interface declaring a single callback, volidateNetWork, with no arguments.
 */
package com.rentalio.dartsmaster.entity;

/**
 * 网络监听
 */
public interface INetWork {
	public void volidateNetWork();
}
