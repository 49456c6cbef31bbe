package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.TextureOption;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

/**
 * The size of the textures fonts are drawn on; each font config inside gets a texture of its own
 * of this size.
 */
public class TextureConfig extends ConfigItem {
	/**
	 * 256 x 256 is kept when the Width or Height attribute is absent.
	 */
	private int mWidth = 256;
	private int mHeight = 256;
	/**
	 * Taken from DisplayUtil when the object is created, as for packed textures.
	 */
	private TextureOption mTextureOption = DisplayUtil.getTextureOption();

	@Override
	protected void initChildListener() {
		addChildListener(FontConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(WIDTH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureConfig)item).setWidth(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener(HEIGHT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureConfig)item).setHeight(Integer.parseInt(value));
			}
		});
	}

	public ArrayList<FontConfig> getAllFontConfigs(){
		return getChildren(FontConfig.class);
	}

	public int getWidth(){return this.mWidth;}
	public void setWidth(int value){this.mWidth = value;}

	public int getHeight(){return this.mHeight;}
	public void setHeight(int value){this.mHeight = value;}

	/**
	 * There is no setter, so the option stays the one read when the object was created.
	 */
	public TextureOption getTextureOption(){return this.mTextureOption;}
}
