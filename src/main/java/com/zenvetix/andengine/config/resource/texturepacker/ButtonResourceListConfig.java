/*
 * Groups ButtonResourceConfig children under one parent that carries the id of their shared
 * texture, taken from the bindtexture attribute.
 */
package com.zenvetix.andengine.config.resource.texturepacker;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class ButtonResourceListConfig extends ConfigItem {
	/**
	 * Empty string by default, returned by getBoundTextureId until the attribute handler
	 * overwrites it.
	 */
	private String mBoundTextureId = "";
	
	public ArrayList<ButtonResourceConfig> getAllButtonResourceConfigs(){
		return getChildren(ButtonResourceConfig.class);
	}
	
	@Override
	protected void initChildListener() {
		addChildListener(ButtonResourceConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		// Registered under the lowercased key "bindtexture".
		addAttributeListener(new AttributeListener("BindTexture".toLowerCase()) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonResourceListConfig)item).setBoundTextureId(value);
			}
		});
	}
	
	public String getBoundTextureId() { return this.mBoundTextureId; }
	public void setBoundTextureId(String value) { this.mBoundTextureId = value;}
}
