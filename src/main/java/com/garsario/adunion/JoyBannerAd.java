/*
 * Holds one text banner per instance. initBannerAd drops any earlier banner, records the activity
 * and ad point, and then builds a hidden view that is laid over the content. showBannerAd and
 * closeBannerAd only toggle that view's visibility, and destroyBannerAd detaches it. A click asks
 * the union for the adapter it picked for the point, allows one loading bar, and shows the ad.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.mix.JoyAdSupportContainter;

/**
 * A banner laid over the activity at a position. With a banner point, a click on the banner shows
 * the ad the union chose for that point. The view work runs on the UI thread, whatever thread
 * calls.
 */
public class JoyBannerAd {
	private Activity mActivity = null;
	private TextView mBannerView = null;
	private String mBannerPoint = null;

	public void initBannerAd(Activity act, JoyBannerAdPosition pos) {
		initBannerAd(act, pos, null);
	}

	public void initBannerAd(final Activity act, final JoyBannerAdPosition pos, String bannerPoint) {
		// The old banner's removal is queued on the UI thread before the new view's creation, so
		// it runs first. It clears mBannerView, so the new view is not removed by mistake.
		destroyBannerAd();
		mActivity = act;
		mBannerPoint = bannerPoint;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerView = new TextView(act);
				mBannerView.setText("Ad");
				mBannerView.setVisibility(View.GONE);
				mBannerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With the two-argument init the point is null, so the banner does nothing
						// when clicked.
						if (null == mBannerPoint) {
							return;
						}
						JoyAdAdapter ad = JoyAdSupportContainter.getInstance().getSupport(mBannerPoint);
						if (null != ad) {
							JoyAdSupportContainter.getInstance().setHaveShowBar(true);
							ad.showAd();
						}
					}
				});
				// Only POS_MID_BOTTOM goes to bottom centre. POS_LEFT_TOP, and also a null
				// position, fall to top left.
				int gravity = JoyBannerAdPosition.POS_MID_BOTTOM.equals(pos) ? Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL : Gravity.TOP | Gravity.LEFT;
				act.addContentView(mBannerView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						gravity));
			}
		});
	}

	public void showBannerAd() {
		setVisibility(View.VISIBLE);
	}

	public void closeBannerAd() {
		setVisibility(View.GONE);
	}

	public void destroyBannerAd() {
		if (null == mActivity) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != mBannerView && null != mBannerView.getParent()) {
					((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
				}
				mBannerView = null;
			}
		});
	}

	private void setVisibility(final int visibility) {
		// Before the first init there is no activity, so the call is dropped. After
		// destroyBannerAd the view is null, so show and close do nothing until the next init.
		if (null == mActivity) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != mBannerView) {
					mBannerView.setVisibility(visibility);
				}
			}
		});
	}
}
