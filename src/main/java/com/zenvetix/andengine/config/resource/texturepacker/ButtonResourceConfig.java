package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One button region, built from the regions "<Id>_up" and "<Id>_down", or the region "<Id>"
 * alone, and stored under Id.
 */
public class ButtonResourceConfig extends ConfigItem {
	/**
	 * This is the base name without a suffix. "_up" and "_down" are added when the regions are
	 * looked up.
	 */
	private String mId;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonResourceConfig)item).setId(value);
			}
		});
	}

	public String getId() { return this.mId; }
	public void setId(String value) { this.mId = value;}
}
