/*
 * Holds the id of one animation frame, set from the ID attribute. The string is stored as given
 * and is not checked against existing regions here.
 */
package com.zenvetix.andengine.config.resource.animation;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One frame of an animation: the id of an existing texture region.
 */
public class AnimationFrameConfig extends ConfigItem {
	private String mId;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimationFrameConfig)item).setId(value);
			}
		});
	}

	public String getId() { return this.mId; }
	public void setId(String value) { this.mId = value;}
}
