/*
 * Lists promoted apps and keeps the list current. Subclasses supply the layout and view ids,
 * language, download server and icons. onCreate first shows the rows DataManager already holds.
 * When a network is up, a background thread syncs through WSWGameRule and then posts message 1000
 * so the list is rebuilt on the UI thread. downloadApk fetches an APK on another thread, reports
 * progress and outcome to the handle Handler by message code, and then starts the installer.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 更多游戏ListView Activity
 * 
 */
public abstract class WSWMoreAppsActivity extends Activity implements Constants {

	protected abstract int getListivewLayout();

	protected abstract int getListivewItemLayout();

	protected abstract int getItemNameId();

	protected abstract int getItemRemardId();

	protected abstract int getItemIconId();

	protected abstract int getItemMoreId();

	protected abstract int getListviewId();

	protected abstract String getLanguage();

	public abstract String getDownloadServerUrl();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();
	
	
	public abstract int getChibiWar2();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getRidingHero();

	public abstract int getArcherMaster();

	protected ListView mListView;

	protected ArrayList<AppInfo> mApps = new ArrayList<AppInfo>();

	protected DataManager mDataManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fills twelve OFFLINE_DRAWABLES slots from the subclass before the layout and list
		// adapter are set up.
		Log.i("WSWEngine", getClass().getSimpleName()+".onCreate");
		// 本地图标资源，前后两组相同
		OFFLINE_DRAWABLES[0] = getChibiWar2();
		OFFLINE_DRAWABLES[1] = getBlade();
		OFFLINE_DRAWABLES[2] = getBarstory();
		OFFLINE_DRAWABLES[3] = getEnemyAtTheGates();
		OFFLINE_DRAWABLES[4] = getRidingHero();
		OFFLINE_DRAWABLES[5] = getArcherMaster();
		OFFLINE_DRAWABLES[6] = getChibiWar2();
		OFFLINE_DRAWABLES[7] = getBlade();
		OFFLINE_DRAWABLES[8] = getBarstory();
		OFFLINE_DRAWABLES[9] = getEnemyAtTheGates();
		OFFLINE_DRAWABLES[10] = getRidingHero();
		OFFLINE_DRAWABLES[11] = getArcherMaster();
		super.onCreate(savedInstanceState);
		setContentView(getListivewLayout());
		SDCardHelper.init();
		// loadData fills mApps from the database synchronously, so the adapter starts with cached
		// rows. The server sync later replaces the adapter.
		loadData();
		mListView = (ListView) findViewById(getListviewId());
		mListView.setAdapter(new ListViewAdapter(this, mApps));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				jumpToUrl(position);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDataManager.close();
		// Clearing the shared rule makes the next activity create a rule bound to itself, rather
		// than reuse one that holds this destroyed activity.
		WSWGameRule.Instance = null;
	}

	private void loadData() {
		mDataManager = new DataManager(this);

		// 查询数据库，获取更多应用信息列表
		mApps = mDataManager.getAllApps(getLanguage());

		// 网络不通
		if (networkBroken()) {
			return;
		}

		// 更新
		new Thread() {
			@Override
			public void run() {
				try {
					// Created on first use and reused by later updates until onDestroy clears it.
					if (WSWGameRule.Instance == null) {
						WSWGameRule.Instance = new WSWGameRule(
								WSWMoreAppsActivity.this);
					}

					String url = WSWGameRule.Instance.GetServerEquesData(getString(R.string.wswGameServerURL),getLanguage());
					String result = NetScoreBO.getInstance().GetServiceData(WSWMoreAppsActivity.this, url);

					StringReader sr = new StringReader(result);
					InputSource is = new InputSource(sr);
					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					try {
						// Refuses DOCTYPE declarations, so a reply that contains one fails to
						// parse. If the parser lacks this feature, the error is ignored and
						// parsing goes on without it.
						factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					} catch (ParserConfigurationException e) {
					}
					DocumentBuilder builder = factory
							.newDocumentBuilder();
					Document doc = builder.parse(is);

					WSWGameRule.Instance.ServerDataToLocal(doc, getString(R.string.wswGameServerURL),
							WSWMoreAppsActivity.this);

					// Reached only after parsing and storing succeed. Any exception is only
					// logged, and the cached list stays on screen.
					handle.sendEmptyMessage(1000);
				} catch (Exception ex) {
					Log.i("WSWEngine", getClass().getSimpleName()+".onCreate" + " update more data :" + ex.getMessage());
				}
			}
		}.start();
	}

	public void jumpToUrl(int position) {
		Uri uri;
		try {
			// If the position is out of range or parsing throws, a fixed fallback address is
			// opened instead.
			uri = Uri.parse(mApps.get(position).getMoreURL());
		} catch (Exception ex) {
			uri = Uri.parse("http://www.games.example");
		}

		Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(viewIntent);
	}

	public void downloadApk(int position) {
		if (networkBroken())
			return;

		// Download state is kept in fields shared with the worker thread and the handler; a second
		// call overwrites them.
		mApkPath = getDownloadServerUrl() + mApps.get(position).getDownURL();
		mAppName = mApps.get(position).getGameID();
		// mCancel true means keep downloading. The back-key listener below sets it to false, which
		// ends the read loop.
		mCancel = true;

		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(getDownloadDialogLayout(), null);
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mProgressBar = (ProgressBar) dialog.findViewById(getProgressId());
		mTextView = (TextView) dialog.findViewById(getTextviewId());
		dialog.show();

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					mCancel = false;
					dialog.dismiss();
					return true;

				default:
					break;
				}
				return false;
			}
		});

		mDialog = dialog;

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					downloadGameAPK();
					// 100 starts the install and 400 shows the failure tip; the handler cancels
					// the dialog in both cases.
					handle.sendEmptyMessage(100);

				} catch (Exception e) {
					handle.sendEmptyMessage(400);
				}
			}
		}).start();
	}

	public void downloadGameAPK() throws Exception {
		URL theUrl = new URL(mApkPath);
		HttpURLConnection con = (HttpURLConnection) theUrl.openConnection();
		con.setConnectTimeout(3000);
		con.setDoInput(true);
		con.connect();
		InputStream is = con.getInputStream();
		mFileSize = con.getContentLength();

		// Without a positive Content-Length the progress bar has no maximum, so the download is
		// refused and the error becomes message 400.
		if (mFileSize <= 0) {
			is.close();
			throw new RuntimeException("无法获知文件大小 ");
		}
		if (is == null) {
			throw new RuntimeException("stream is null");
		}

		String apkName = mAppName + ".apk";
		// The APK name comes from the game ID and must not contain a directory part.
		if (!new File(apkName).getName().equals(apkName)) {
			is.close();
			throw new RuntimeException("invalid file name");
		}

		File file = new File(SDCardHelper.getFullPath(apkName));
		// A file of exactly the reported size counts as already downloaded. Returning here leads
		// to message 100, which installs it without fetching it again.
		if (file.exists()) {
			if (mFileSize == file.length()) {
				is.close();
				return;
			}
		}

		FileOutputStream fos = new FileOutputStream(
				SDCardHelper.getFullPath(mAppName + ".apk"));
		byte[] buf = new byte[1024];
		int numread;
		mDownloadedSize = 0;
		// Message 0 sets the progress maximum before any progress message 1 arrives.
		handle.sendEmptyMessage(0);
		// mCancel is checked before each 1024-byte read, so a back press ends the loop after at
		// most one more chunk.
		while (mCancel && (numread = is.read(buf)) != -1) {
			fos.write(buf, 0, numread);
			mDownloadedSize += numread;

			if (numread > 0)
				handle.sendEmptyMessage(1);
		}
		fos.close();

		try {
			is.close();
		} catch (Exception e) {
		}

		// A cancelled download throws, so the caller sends 400 instead of installing a partial
		// file.
		if (!mCancel) {
			throw new Exception("用户取消游戏APK下载");
		}

	}

	/**
	 * Created on the thread that constructs the activity, so every message runs on the UI thread,
	 * where views may be changed.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mProgressBar.setMax(mFileSize);
				break;

			case 1:
				mProgressBar.setProgress(mDownloadedSize);

				// Doubles avoid integer division and overflow. For 512 of 2048 bytes: 5.12 / 20.48
				// * 100 = 25, shown as 25%.
				int per = (int) ((mDownloadedSize * 0.01) / (mFileSize * 0.01) * 100);

				mTextView.setText(per + "%");
				break;

			case 100:
				mDialog.cancel();
				File file = new File(SDCardHelper.getFullPath(mAppName + ".apk"));
				if (file.exists()) {
					Intent intent_install = new Intent(Intent.ACTION_VIEW);
					intent_install.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					startActivity(intent_install);
				}
				break;

			case 400:
				mDialog.cancel();
				Toast.makeText(WSWMoreAppsActivity.this, getFailedTips(),
						Toast.LENGTH_SHORT).show();
				break;
			case 1000:
				loadLocalData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Re-reads the database and installs a new adapter and click listener, the same steps onCreate
	 * performs.
	 */
	private void loadLocalData() {
		// 查询数据库，获取更多应用信息列表
		mApps = mDataManager.getAllApps(getLanguage());

		mListView = (ListView) findViewById(getListviewId());
		mListView.setAdapter(new ListViewAdapter(this, mApps));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				jumpToUrl(position);
			}
		});
	}

	/**
	 * True when there is no active network, or it is not connected or not available. Callers then
	 * skip the update or the download.
	 */
	public boolean networkBroken() {
		ConnectivityManager conmanager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = conmanager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isConnected()
				|| !networkinfo.isAvailable())
			return true;
		else
			return false;
	}

	private String mAppName;
	/**
	 * Volatile because the back-key listener on the UI thread writes it and the download thread
	 * reads it.
	 */
	private volatile boolean mCancel;
	private String mApkPath;

	private int mFileSize;

	private Dialog mDialog;
	private volatile int mDownloadedSize;

	private ProgressBar mProgressBar;
	private TextView mTextView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		switch (keyCode) {
		// Back finishes the activity and consumes the key; other keys get the default handling.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
