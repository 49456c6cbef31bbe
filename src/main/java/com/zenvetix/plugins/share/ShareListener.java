/*
 * Supplies the activity and resource ids that a share action uses.
 */
package com.zenvetix.plugins.share;

import android.app.Activity;

/**
 * 分享的内容提供者
 */
public interface ShareListener {

	public Activity getActivity();

	// 分享图片的资源id，-1 表示只分享文字
	public int getImageId();

	// 分享文字的资源id
	public int getTextId();
}
