/*
 * Describes a texture built at run time by packing the regions nested in it as TextureRegionConfig
 * elements, the only child kind it accepts. Width and height default to 1024 and are read as whole
 * numbers, and AutoSize defaults to false. The texture option has no attribute and no setter; it
 * comes from DisplayUtil when the config object is created.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.TextureOption;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

/**
 * Textures packed at run time from single image files: the size of each texture (or the largest
 * the device allows, with AutoSize) and the regions to pack.
 */
public class BuildableBitmapTextureConfig extends ConfigItem {
	private int mWidth = 1024;
	private int mHeight = 1024;
	private boolean mAutoSize = false;
	/**
	 * Evaluated once per instance at construction, before any attribute is parsed, so it holds
	 * whatever DisplayUtil returned at that moment.
	 */
	private TextureOption mTextureOption = DisplayUtil.getTextureOption();

	@Override
	protected void initChildListener() {
		addChildListener(TextureRegionConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(WIDTH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BuildableBitmapTextureConfig)item).setWidth(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener(HEIGHT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BuildableBitmapTextureConfig)item).setHeight(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener(AUTO_SIZE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((BuildableBitmapTextureConfig)item).setAutoSize(Boolean.parseBoolean(value));
			}
		});
	}

	public ArrayList<TextureRegionConfig> getAllTextureRegionConfigs(){
		// The regions in document order, or an empty list when the element has no children.
		return getChildren(TextureRegionConfig.class);
	}

	public int getWidth(){return this.mWidth;}
	public void setWidth(int value){this.mWidth = value;}

	public int getHeight(){return this.mHeight;}
	public void setHeight(int value){this.mHeight = value;}

	public boolean getAutoSize(){return this.mAutoSize;}
	public void setAutoSize(boolean value){this.mAutoSize = value;}

	public TextureOption getTextureOption(){return this.mTextureOption;}
}
