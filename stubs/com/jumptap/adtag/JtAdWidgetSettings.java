// Stand-in for com.jumptap.adtag.JtAdWidgetSettings of the Jumptap Android SDK (not available
// here): the ids and refresh period of an ad widget.
package com.jumptap.adtag;

public class JtAdWidgetSettings {
	String mPublisherId;
	String mSpotId;
	String mSiteId;
	int mRefreshPeriod;

	public void setPublisherId(String publisherId) {
		mPublisherId = publisherId;
	}

	public void setSpotId(String spotId) {
		mSpotId = spotId;
	}

	public void setSiteId(String siteId) {
		mSiteId = siteId;
	}

	public void setRefreshPeriod(int refreshPeriod) {
		mRefreshPeriod = refreshPeriod;
	}
}
