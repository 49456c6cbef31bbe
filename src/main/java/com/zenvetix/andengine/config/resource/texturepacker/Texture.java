/*
 * Describes one texture file and its TextureRegion children: attribute handlers fill the file, id,
 * size, auto-load and add-top-path values, while the texture option is fixed when the object is
 * built. Numeric and boolean attributes arrive as strings and are converted by String overloads of
 * the setters.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.TextureOption;
import com.zenvetix.andengine.util.DisplayUtil;

import java.util.ArrayList;

public class Texture extends ConfigItem {
	/**
	 * Width and height default to 1024 each and keep that value when no matching attribute is
	 * handled.
	 */
	private int mWidth = 1024;
	private int mHeight = 1024;
	/**
	 * Taken from DisplayUtil when the field initializes; there is no setter or attribute for it,
	 * so getTextureOption returns that value.
	 */
	private TextureOption mTextureOption = DisplayUtil.getTextureOption();
	
	private String mFile;
	/**
	 * True by default; a present autoload attribute replaces it with Boolean.parseBoolean, so
	 * "TRUE" gives true but "yes" or null gives false.
	 */
	private boolean mAutoLoad = true;
	
	private String mId;
	
	private boolean mAddTopPath;
	
	public ArrayList<TextureRegion> getAllTextureRegions(){
		return getChildren(TextureRegion.class);
	}
	
	@Override
	protected void initChildListener() {
		addChildListener(TextureRegion.class);
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener("File".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((Texture)item).setFile(value);
			}
		});
		addAttributeListener(new AttributeListener("Width".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((Texture)item).setWidth(value);
			}
		});
		addAttributeListener(new AttributeListener("Height".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((Texture)item).setHeight(value);
			}
		});
		addAttributeListener(new AttributeListener("AutoLoad".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((Texture)item).setAutoLoad(value);
			}
		});
		addAttributeListener(new AttributeListener("Id".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((Texture)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener("AddTopPath"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				// Unlike the other handlers here, this one skips null or empty values, so
				// mAddTopPath stays false when the attribute is blank.
				if (value != null && !value.equals(""))
					((Texture)item).setIsAddTopPath(Boolean.parseBoolean(value));
			}
		});
	}
	
	public String getFile() { return this.mFile; }
	public void setFile(String value) { this.mFile = value;}
	
	public int getWidth(){return this.mWidth;}
	public void setWidth(int value){this.mWidth=value;}
	/**
	 * Integer.parseInt throws NumberFormatException on null, empty or non-integer text, with no
	 * guard here; "512" sets the width to 512.
	 */
	public void setWidth(String value){this.setWidth(Integer.parseInt(value));}
	
	public int getHeight(){return this.mHeight;}
	public void setHeight(int value){this.mHeight=value;}
	public void setHeight(String value){this.setHeight(Integer.parseInt(value));}
	
	public TextureOption getTextureOption(){return this.mTextureOption;}
	
	public String getId() { return this.mId; }
	public void setId(String value) { this.mId = value;}
	
	public boolean getAutoLoad() { return this.mAutoLoad; }
	public void setAutoLoad(boolean value) { this.mAutoLoad = value; }
	public void setAutoLoad(String value) { this.mAutoLoad = Boolean.parseBoolean(value); }

	public boolean getIsAddTopPath() { return this.mAddTopPath; }
	public void setIsAddTopPath(boolean value) { this.mAddTopPath = value; }
}
