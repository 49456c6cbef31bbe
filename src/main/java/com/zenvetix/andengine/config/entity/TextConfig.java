/*
 * Reads the font id, starting text and length limit of a text entity on top of the base entity
 * attributes, and makes create build a Text. An absent text attribute leaves the empty string
 * rather than null; an absent font leaves null.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Text;

/**
 * A text line: the font config's id, the text shown first, and the most characters it can ever
 * show, later setText calls included.
 */
public class TextConfig extends BaseEntityConfig {
	private String mFont;
	private String mText = "";
	/**
	 * Stays 32 when the attribute is absent; Integer.parseInt rejects values such as "32.0".
	 */
	private int mMaxLength = 32;

	@Override
	protected void initAttributeListener(){
		// The base listeners come first, so id, position and size are read as well.
		super.initAttributeListener();
		addAttributeListener(new AttributeListener(FONT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setFont(value);
			}
		});
		addAttributeListener(new AttributeListener(TEXT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setText(value);
			}
		});
		addAttributeListener(new AttributeListener(MAX_LENGTH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextConfig)item).setMaxLength(Integer.parseInt(value));
			}
		});
	}

	@Override
	protected Class<? extends BaseEntity> getEntityClass() {
		return Text.class;
	}

	public String getFont(){return this.mFont;}
	public void setFont(String value){this.mFont = value;}

	public String getText(){return this.mText;}
	public void setText(String value){this.mText = value;}

	public int getMaxLength(){return this.mMaxLength;}
	public void setMaxLength(int value){this.mMaxLength = value;}
}
