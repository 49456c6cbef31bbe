/*
 * Adds animation timing to the entity config. The three listeners are registered after the base
 * ones, so an animated image also takes id, position, size, visibility and region. getEntityClass
 * makes BaseEntityConfig.create build an AnimatedImage. Without these attributes the animation
 * uses 100 ms per frame, loops, and starts at once.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.BaseEntity;

/**
 * An animation over the tiles of a tiled region, e.g. an animation config's id: milliseconds per
 * frame, whether it loops, and whether it starts playing when created.
 */
public class AnimatedImageConfig extends BaseEntityConfig {
	private long mInterval = 100;
	private boolean mLoop = true;
	private boolean mAutoPlay = true;

	@Override
	protected void initAttributeListener(){
		// Without this call the base listeners would not be registered, and position, size, id and
		// texture region would be ignored for this element.
		super.initAttributeListener();
		// Long.parseLong rejects text such as "100ms" or "0.5".
		addAttributeListener(new AttributeListener(INTERVAL){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimatedImageConfig)item).setInterval(Long.parseLong(value));
			}
		});
		addAttributeListener(new AttributeListener(LOOP){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimatedImageConfig)item).setLoop(Boolean.parseBoolean(value));
			}
		});
		addAttributeListener(new AttributeListener(AUTO_PLAY){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AnimatedImageConfig)item).setAutoPlay(Boolean.parseBoolean(value));
			}
		});
	}

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		return AnimatedImage.class;
	}

	public long getInterval(){return this.mInterval;}
	public void setInterval(long value){this.mInterval = value;}

	public boolean getLoop(){return this.mLoop;}
	public void setLoop(boolean value){this.mLoop = value;}

	public boolean getAutoPlay(){return this.mAutoPlay;}
	public void setAutoPlay(boolean value){this.mAutoPlay = value;}
}
