/*
 * Holds one font's settings, all read from attributes. initChildListener registers no child kinds,
 * so ConfigItem skips any element nested inside a font. Size defaults to 32, anti-aliasing to on,
 * and colour to white; id and file stay null until set.
 */
package com.zenvetix.andengine.config.resource;

import android.graphics.Color;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * A font: its id, its asset file (a ttf; absent means the system typeface), size, anti-aliasing
 * and colour, written "#RRGGBB" or "#AARRGGBB".
 */
public class FontConfig extends ConfigItem {
	private String mId;
	private String mFile;
	private float mSize = 32;
	private boolean mAntiAlias = true;
	/**
	 * Color.WHITE is opaque white, 0xFFFFFFFF, and is kept until a colour attribute is parsed.
	 */
	private int mColor = Color.WHITE;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(FILE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setFile(value);
			}
		});
		// Float.parseFloat accepts decimals such as "24.5".
		addAttributeListener(new AttributeListener(SIZE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setSize(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(ANTIALIAS){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setAntiAlias(Boolean.parseBoolean(value));
			}
		});
		// Color.parseColor needs the leading '#' and throws IllegalArgumentException on forms such
		// as "FF0000" or "#F00"; it also accepts some colour names such as "red".
		addAttributeListener(new AttributeListener(COLOR){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((FontConfig)item).setColor(Color.parseColor(value));
			}
		});
	}

	public String getId(){return this.mId;}
	public void setId(String value){this.mId = value;}

	public String getFile(){return this.mFile;}
	public void setFile(String value){this.mFile = value;}

	public float getSize(){return this.mSize;}
	public void setSize(float value){this.mSize = value;}

	public boolean getAntiAlias(){return this.mAntiAlias;}
	public void setAntiAlias(boolean value){this.mAntiAlias = value;}

	/**
	 * Packed ARGB.
	 */
	public int getColor(){return this.mColor;}
	/**
	 * Stores the packed int as given; an alpha of 0, e.g. "#00FFFFFF", gives a fully transparent
	 * colour.
	 */
	public void setColor(int value){this.mColor = value;}
}
