/*
 * Wraps one JoyAd and one JoyBannerAd behind a static singleton tied to the Activity passed on the
 * first GetInstance call. Building the singleton creates the JoyAd and calls its initAd. Later
 * calls pass ad points or banner positions to the SDK objects. DestroyAd releases both SDK objects
 * and clears the static reference, so the next GetInstance builds and initialises a fresh
 * instance.
 */
package com.garsario.entry;

import android.app.Activity;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.JoyBannerAd;
import com.garsario.adunion.JoyBannerAdPosition;

public class AdunionIns 
{
	/**
	 * Null until the first GetInstance call, and null again after DestroyAd.
	 */
	private static AdunionIns mInstanceAdunion = null;
	
	private JoyAd mAd = null;
	
	private Activity mAdAct = null;
	
	//用于判断banner是否初始化
	private boolean mIsBannerInited = false;
	
	private JoyBannerAd mBanner = null;
	
	private boolean mIsAdInit = false;
	
	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	
	private boolean mInitBanner = false;
	
	/**
	 * On a new object mIsAdInit and mAd are still at their defaults, so this always creates the
	 * JoyAd and calls initAd with act.
	 */
	private AdunionIns(Activity act) 
	{
		//传入activity调用广告sdk初始化广告模块
		if (!mIsAdInit) 
		{
			mIsAdInit = true;
			if (mAd == null) 
			{
				mAd = new JoyAd();
			}
			mAdAct = act;
			mAd.initAd(mAdAct);
		}
	}
	 public void initAd(Activity act)
	 {
		 
	 }

	/**
	 * 建立单例
	 */
	public static AdunionIns GetInstance(Activity act) 
	{
		// act is used only when no instance exists; later callers get the instance bound to the
		// first Activity, whatever they pass.
		if (mInstanceAdunion == null) 
		{
			mInstanceAdunion = new AdunionIns(act);
		}
		
		return mInstanceAdunion;
	}
	
	/**
	 * 在指定位置展示banner广告
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos) 
	{
		//位置变化时需要重新初始化banner
		if (!mShowPosition.equals(pos)) 
		{
			// Only a changed position forces a rebuild. For example, the default POS_LEFT_TOP
			// followed by POS_MID_BOTTOM sets the flag, while repeating POS_MID_BOTTOM reuses the
			// banner.
			mInitBanner = true;
		}
		
		mShowPosition = pos;
		
		// The banner is created and shown on mAdAct's UI thread; mShowPosition and mInitBanner are
		// read when the runnable runs, not when it is posted.
		mAdAct.runOnUiThread(new Runnable(){
            @Override
            public void run() {
            	//初始化广告banner
        		if (null == mBanner || mInitBanner) 
        		{
        			mBanner = new JoyBannerAd();
        			mBanner.initBannerAd(mAdAct, mShowPosition);
        			mInitBanner = false;
        		}
                //展示广告banner
        		if (null != mBanner && null != mInstanceAdunion) 
        		{
        			mBanner.showBannerAd();
        		}
            }
  
        });
	}

	/**
	 * 指定位置和点击点展示banner pos：banner显示位置 bannerpoint：点击点
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos, String bannerpoint)
	{
		// Unlike the other overload, this runs on the caller's thread and calls initBannerAd on
		// every call, leaving mShowPosition and mInitBanner unchanged.
		if (null == mBanner) 
		{
			mBanner = new JoyBannerAd();
		}
		
		mBanner.initBannerAd(mAdAct, pos, bannerpoint);
		
		if (null != mBanner && null != mInstanceAdunion) 
		{
			mBanner.showBannerAd();
		}	
	}

	/**
	 * 关闭banner advert 当需要关闭此banner 时候
	 */
	public void CloseBannerAd() 
	{
		if (null != mBanner && null != mInstanceAdunion)
		{
			mBanner.closeBannerAd();
		}
	}

	/**
	 * 广告展示 adpoint：广告点名称
	 */
	public void ShowAds(String adpoint) 
	{
		if (null != mInstanceAdunion && null != mAd) 
		{
			mAd.showAd(adpoint);
		}
	}

	/**
	 * 恢复广告展示
	 */
	public void ResumeAd()
	{
		if (null != mInstanceAdunion && null != mAd) 
		{
			mAd.resumeAd(mAdAct);
		}
	}

	/**
	 * 结束广告 当需要彻底关闭所有广告（包括banneradvert），在游戏最后的时候调用此函数
	 */
	public void DestroyAd() 
	{
		if (null != mInstanceAdunion && null != mAd)
		{
			mAd.destroyAd();
		}

		if (null != mInstanceAdunion && null != mBanner)
		{
			mBanner.destroyBannerAd();
		}

		// With the static cleared, the next GetInstance constructs a new object and calls initAd
		// again; the remaining resets apply only to this dropped object.
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		mAd = null;
		mIsAdInit = false;
		
	}

	/**
	 * 判断是否支持该广告
	 */
	public boolean haveSupportAd() 
	{
		// If mAd is null, for example after DestroyAd, this creates a JoyAd without calling
		// initAd.
		if (mAd == null) 
		{
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();
	}

	/**
	 * 得到广告切换时间
	 */
	public int getSwitchTime() 
	{
		if (mAd == null) 
		{
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}

	public void gameExit() // 游戏退出 并清除广告资源
	{
		// The SDK gets mAdAct before DestroyAd nulls it, so this order must stay.
		mAd.gameExit(mAdAct);
		DestroyAd();
	}

	public String getVersion() 
	{
		return mAd.getAdUnionVersion();
	}

	/**
	 * 展示广告后销毁广告资源
	 */
	public void showAndDestory(String adpoint) 
	{
		// The ad is requested and the singleton torn down straight afterwards, in the same call.
		ShowAds(adpoint);
		DestroyAd();
	}
}
