/*
 * Holds one image region's settings, read from five attributes. Id, file and AutoLoad are kept as
 * strings, while AutoLanguage and AddTopPath are parsed to booleans. Every setter is public, so
 * code may replace a parsed value afterwards.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One image file packed into a buildable texture and looked up by its id. It is packed only when
 * AutoLoad is "yes", which a scene may also set at run time.
 */
public class TextureRegionConfig extends ConfigItem {
	private String mId;
	private String mFile;
	/**
	 * Kept as the raw string, so the comparison against "yes" happens in the code that reads it.
	 * The field stays null until an attribute value or setAutoLoad sets it.
	 */
	private String mAutoLoad;
	/**
	 * False unless set to true by the attribute or by the setter.
	 */
	private boolean mAutoLanguage;
	private boolean mAddTopPath;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(FILE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setFile(value);
			}
		});
		addAttributeListener(new AttributeListener(AUTO_LOAD){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setAutoLoad(value);
			}
		});
		addAttributeListener(new AttributeListener(AUTO_LANGUAGE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setIsAutoLanguage(Boolean.parseBoolean(value));
			}
		});
		addAttributeListener(new AttributeListener(ADD_TOP_PATH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig)item).setIsAddTopPath(Boolean.parseBoolean(value));
			}
		});
	}

	public String getId(){return this.mId;}
	public void setId(String value){this.mId = value;}

	public String getFile(){return this.mFile;}
	public void setFile(String value){this.mFile = value;}

	public String getAutoLoad(){return this.mAutoLoad;}
	public void setAutoLoad(String value){this.mAutoLoad = value;}

	public boolean getIsAutoLanguage(){return this.mAutoLanguage;}
	public void setIsAutoLanguage(boolean value){this.mAutoLanguage = value;}

	public boolean getIsAddTopPath(){return this.mAddTopPath;}
	public void setIsAddTopPath(boolean value){this.mAddTopPath = value;}
}
