/*
 * Groups AnimationConfig children under one parent that records the id of the texture they are
 * bound to, set from the bindtexture attribute.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class AnimationListConfig extends ConfigItem {
	/**
	 * Defaults to an empty string, which getBoundTextureId returns until the attribute handler
	 * sets it.
	 */
	private String mBoundTextureId = "";
	
	public ArrayList<AnimationConfig> getAllAnimationConfigs(){
		return getChildren(AnimationConfig.class);
	}
	
	@Override
	protected void initChildListener() {
		addChildListener(AnimationConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		// The key is lowercased at registration, so it is "bindtexture".
		addAttributeListener(new AttributeListener("BindTexture".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimationListConfig)item).setBoundTextureId(value);
			}
		});
	}
	
	public String getBoundTextureId() { return this.mBoundTextureId; }
	public void setBoundTextureId(String value) { this.mBoundTextureId = value;}
}
