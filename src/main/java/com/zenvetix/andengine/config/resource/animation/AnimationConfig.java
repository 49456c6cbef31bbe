/*
 * Holds one animation's id and original width and height, read from attributes through registered
 * AttributeListener callbacks, and exposes its AnimationFrameConfig children as a list.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class AnimationConfig extends ConfigItem {
	private int mOrgWidth;
	private int mOrgHeight;
	private String mId;
	
	public ArrayList<AnimationFrameConfig> getAllAnimationFrameConfigs(){
		return getChildren(AnimationFrameConfig.class);
	}
	
	@Override
	protected void initChildListener() {
		addChildListener(AnimationFrameConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		// The Id value is stored as given, with no null or empty check, so a blank value
		// overwrites any earlier id.
		addAttributeListener(new AttributeListener("Id"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimationConfig)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener("Width"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				// A null or empty Width leaves mOrgWidth at its prior value, 0 by default; any
				// other non-integer text makes Integer.parseInt throw NumberFormatException.
				if (value != null && !value.equals(""))
					((AnimationConfig)item).setOrgWidth(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener("Height"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				// Same guard as Width: a blank Height keeps mOrgHeight, which is 0 unless set
				// earlier.
				if (value != null && !value.equals(""))
					((AnimationConfig)item).setOrgHeight(Integer.parseInt(value));
			}
		});
	}
	
	public String getId() { return this.mId; }
	public void setId(String value) { this.mId = value;}
	
	public int getOrgWidth() { return mOrgWidth; }
	public int getOrgHeight() { return mOrgHeight; }
	
	public void setOrgHeight(int value) { this.mOrgHeight = value; }
	public void setOrgWidth(int value) { this.mOrgWidth = value; }
}
