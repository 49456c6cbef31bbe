/*
 * Holds one background music entry with no child items: two attribute listeners copy the raw ID
 * and FILE strings into fields, and the getters return them unchanged.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * A background music: its id and its asset file.
 */
public class MusicConfig extends ConfigItem {
	private String mId;
	private String mFile;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		// The listener is handed the item being filled, and the cast throws ClassCastException if
		// it is ever applied to an item of another type.
		addAttributeListener(new AttributeListener(ID){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(FILE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((MusicConfig)item).setFile(value);
			}
		});
	}

	public String getId(){return this.mId;}
	public void setId(String value){this.mId = value;}

	public String getFile(){return this.mFile;}
	public void setFile(String value){this.mFile = value;}
}
