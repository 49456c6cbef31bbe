/*
 * Keeps the whole properties set together with a network name, without copying the set. Each
 * getter reads the key made of that name, an underscore and the field, so later changes to the set
 * show through and nothing is checked on construction.
 */
package com.garsario.adunion.mix;

import java.util.Properties;

/**
 * One network's ids from default.properties, keys "network_field" (e.g. chartboost_appid); an
 * absent id is null.
 */
public class JoyAdCfgElement {
	private Properties mProps;
	private String mType;

	public JoyAdCfgElement(Properties props, String type) {
		mProps = props;
		mType = type;
	}

	private String get(String field) {
		// Example: with mType "admob", getAppId reads the key admob_appid.
		return mProps.getProperty(mType + "_" + field);
	}

	public String getAppId() {
		return get("appid");
	}

	public String getAppSignature() {
		return get("appsignature");
	}

	public String getAdspace() {
		return get("adspace");
	}

	public String getPublisherId() {
		return get("publisherid");
	}

	public String getSpotId() {
		return get("spotid");
	}

	public String getSiteId() {
		return get("siteid");
	}

	public String getSectionId() {
		return get("sectionid");
	}

	public String getZoneId() {
		return get("zoneid");
	}

	public String getPlacement() {
		return get("placement");
	}

	public String getAppToken() {
		return get("apptoken");
	}

	public String getAppSecret() {
		return get("appsecret");
	}

	public String getAppKey() {
		return get("appkey");
	}

	public String getNonRewardedId() {
		return get("nonrewardedid");
	}
}
