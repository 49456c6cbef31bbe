/*
 * Finds, and creates if needed, the "WSWApps" folder under external storage, and saves bitmaps
 * into it. The single instance is built when the class loads, so the folder path is fixed from
 * then on. Images come from a Bitmap, or from a URL that is downloaded and decoded first. Each
 * image is compressed in memory and then written to a file in that folder, and the full path is
 * returned.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCardFileRule {

	/**
	 * Created eagerly, so the constructor, including the folder check, runs the first time this
	 * class is used.
	 */
	public static SDCardFileRule Instance = new SDCardFileRule();
	public String appParentFolderName = "WSWApps";

	private SDCardFileRule() {
		File path = Environment.getExternalStorageDirectory();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// For external storage at a path P, this gives P followed by "/WSWApps".
				appParentFolderName = path.getAbsolutePath() + "/" + appParentFolderName;
			} else {
				appParentFolderName = path.getParent() + path.getName() + "/" + appParentFolderName;
			}
			File root = new File(appParentFolderName);
			// mkdir creates only the last directory level and reports failure through its return
			// value, which is not checked. Any exception in this block is swallowed, leaving
			// appParentFolderName as already set.
			if (!root.exists())
				root.mkdir();
		} catch (Exception e) {
			// 创建文件夹失败（可能是没有权限）
		}
	}

	public String GetMoreImgFullPath() {
		return appParentFolderName;
	}

	public void DeleteFile(Context c, String saveFile) {
		File f = new File(saveFile);
		// Returns without doing anything if the file does not exist. The return value of delete is
		// not checked either.
		if (!f.exists())
			return;
		f.delete();
	}

	/**
	 * Downloads and decodes the image, then saves it as a PNG under savePicFullName with ".png"
	 * appended.
	 */
	public String DownLoadPic(Context c, String picInternetURL, String savePicFullName) throws Exception {
		Bitmap bitmap = getBitmap(picInternetURL, c);
		return DownLoadMorePic(c, bitmap, savePicFullName);
	}

	public Bitmap getBitmap(String url, Context context) throws Exception {
		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setConnectTimeout(20000);
		conn.setDoInput(true);
		conn.connect();
		InputStream is = conn.getInputStream();
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		return bitmap;
	}

	public String DownLoadSharePic(Context c, Bitmap bitmap, String fullName) throws Exception {
		return DownImage(c, bitmap, appParentFolderName, fullName, Bitmap.CompressFormat.JPEG);
	}

	public String DownLoadMorePic(Context c, Bitmap bitmap, String fileName) throws Exception {
		// Appends ".png", so the name "blade_ch" becomes "blade_ch.png" inside the WSWApps folder.
		return DownImage(c, bitmap, appParentFolderName, fileName + ".png", Bitmap.CompressFormat.PNG);
	}

	private String DownImage(Context c, Bitmap bitmap, String savePath, String fileName, Bitmap.CompressFormat compressFormat) throws Exception {
		// 取得sd卡文件路径
		String result = savePath + "/" + fileName;
		File file = new File(savePath, fileName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A quality of 100 gives the highest JPEG quality, and the PNG format ignores this value.
		bitmap.compress(compressFormat, 100, baos);
		FileOutputStream outStream = new FileOutputStream(file);
		outStream.write(baos.toByteArray());
		outStream.close();
		return result;
	}

	public String getTodayString() {
		// Formats the time as month-day then hours, minutes and seconds, enclosed in square
		// brackets.
		SimpleDateFormat df = new SimpleDateFormat("[MM-dd HH:mm:ss]");
		return df.format(new Date());
	}

}
