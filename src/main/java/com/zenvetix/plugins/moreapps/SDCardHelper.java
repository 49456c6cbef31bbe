/*
 * Wraps SDCardFileRule.Instance for the more-apps image folder: init creates the folder, save
 * writes a bitmap through it, and getFullPath joins the folder and a file name with a slash.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * SD卡文件工具，目录与 SDCardFileRule 相同（<SD卡>/WSWApps）
 */
public class SDCardHelper {

	// 创建目录
	public static void init() {
		new File(SDCardFileRule.Instance.GetMoreImgFullPath()).mkdirs();
	}

	// 保存为 <目录>/<name>.png，返回完整路径
	public static String save(Context c, String name, Bitmap bitmap) {
		try {
			return SDCardFileRule.Instance.DownLoadMorePic(c, bitmap, name);
		} catch (Exception e) {
			// 保存失败（可能是没有SD卡），路径照常返回
			return getFullPath(name + ".png");
		}
	}

	public static String getFullPath(String fileName) {
		return SDCardFileRule.Instance.GetMoreImgFullPath() + "/" + fileName;
	}
}
