/*
 * Holds one packed sub-image: its source name, position and size as floats, a rotated flag and
 * integer source offsets, each filled from a lowercased attribute key through a String setter that
 * parses the value. getId derives an identifier from the source name.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class TextureRegion extends ConfigItem {
	private String mSrc;
	/**
	 * Coordinates and size are floats that start at 0 until parsed; they are protected rather than
	 * private, so subclasses can read them directly.
	 */
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected boolean mRotated;
	protected int mSrcX;
	protected int mSrcY;
	
	/**
	 * Left empty: a region registers no child classes, whereas Texture registers TextureRegion.
	 */
	@Override
	protected void initChildListener() {
		
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener("Src".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setSrc(value);
			}
		});
		addAttributeListener(new AttributeListener("X".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setX(value);
			}
		});
		addAttributeListener(new AttributeListener("Y".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setY(value);
			}
		});
		addAttributeListener(new AttributeListener("Width".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setWidth(value);
			}
		});
		addAttributeListener(new AttributeListener("Height".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setHeight(value);
			}
		});
		addAttributeListener(new AttributeListener("Rotated".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setRotated(value);
			}
		});
		addAttributeListener(new AttributeListener("srcx".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setSrcX(value);
			}
		});
		addAttributeListener(new AttributeListener("srcy".toLowerCase()){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegion)item).setSrcY(value);
			}
		});
	}
	
	/**
	 * Splits mSrc on a literal dot and keeps the part before the first one: "hero.png" gives
	 * "hero", "ui.btn.png" gives "ui", and a name without a dot is returned whole; a null mSrc
	 * throws NullPointerException.
	 */
	public String getId(){return this.mSrc.split("\\.")[0];}
	
	public String getSrc() { return this.mSrc; }
	public void setSrc(String value) { this.mSrc = value;}
	
	public float getX(){return this.mX;}
	public void setX(float value){this.mX=value;}
	/**
	 * Float.parseFloat accepts forms such as "12", "12.5" or "1e2"; null throws
	 * NullPointerException and other bad text NumberFormatException.
	 */
	public void setX(String value){this.setX(Float.parseFloat(value));}
	
	public float getY(){return this.mY;}
	public void setY(float value){this.mY=value;}
	public void setY(String value){this.setY(Float.parseFloat(value));}
	
	public float getWidth(){return this.mWidth;}
	public void setWidth(float value){this.mWidth=value;}
	public void setWidth(String value){this.setWidth(Float.parseFloat(value));}
	
	public float getHeight(){return this.mHeight;}
	public void setHeight(float value){this.mHeight=value;}
	public void setHeight(String value){this.setHeight(Float.parseFloat(value));}
	
	public boolean getRotated(){return this.mRotated;}
	public void setRotated(boolean value){this.mRotated=value;}
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case; anything else,
	 * including null, clears the flag.
	 */
	public void setRotated(String value){this.setRotated(Boolean.parseBoolean(value));}
	
	public int getSrcX(){return this.mSrcX;}
	/**
	 * srcX is parsed as an int, so "3.5" throws NumberFormatException even though X and Y accept
	 * decimals.
	 */
	public void setSrcX(String srcX){this.mSrcX = Integer.parseInt(srcX);}
	
	public int getSrcY(){return this.mSrcY;}
	public void setSrcY(String srcY){this.mSrcY = Integer.parseInt(srcY);}
}
