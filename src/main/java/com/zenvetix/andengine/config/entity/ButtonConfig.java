/*
 * Extends the entity config with the names of the button's events and its click-sound flag, each
 * read from its own attribute after the base entity attributes. getEntityClass makes create build
 * a Button. Event names are stored exactly as written, and an absent attribute leaves the name
 * null. PushButtonConfig inherits all of this and changes only the entity class.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;

/**
 * A button: the names of the events it posts to its scene on down, up and cancel (none when
 * absent), and whether a click plays the default click sound.
 */
public class ButtonConfig extends BaseEntityConfig {
	private String mOnButtonDown;
	private String mOnButtonUp;
	private String mOnButtonCancel;
	/**
	 * Defaults to true, so a button plays the click sound unless the attribute parses as false.
	 */
	private boolean mEnableSound = true;

	@Override
	protected void initAttributeListener(){
		// Registering the base listeners first means id, position, size and region are read too;
		// without this call those attributes would be ignored.
		super.initAttributeListener();
		addAttributeListener(new AttributeListener(ON_BUTTON_DOWN){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonConfig)item).setOnButtonDown(value);
			}
		});
		addAttributeListener(new AttributeListener(ON_BUTTON_UP){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonConfig)item).setOnButtonUp(value);
			}
		});
		addAttributeListener(new AttributeListener(ON_BUTTON_CANCEL){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonConfig)item).setOnButtonCancel(value);
			}
		});
		addAttributeListener(new AttributeListener(ENABLE_SOUND){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ButtonConfig)item).setEnableSound(Boolean.parseBoolean(value));
			}
		});
	}

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		return Button.class;
	}

	public String getOnButtonDown(){return this.mOnButtonDown;}
	public void setOnButtonDown(String value){this.mOnButtonDown = value;}

	public String getOnButtonUp(){return this.mOnButtonUp;}
	public void setOnButtonUp(String value){this.mOnButtonUp = value;}

	public String getOnButtonCancel(){return this.mOnButtonCancel;}
	public void setOnButtonCancel(String value){this.mOnButtonCancel = value;}

	public boolean getEnableSound(){return this.mEnableSound;}
	public void setEnableSound(boolean value){this.mEnableSound = value;}
}
