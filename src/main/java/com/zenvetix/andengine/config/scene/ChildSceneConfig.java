package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * Names a child scene of the scene that holds it; the name must also have a scene config.
 */
public class ChildSceneConfig extends ConfigItem {
	private String mName;

	@Override
	protected void initChildListener() {

	}
	@Override
	protected void initAttributeListener(){
		// The attribute name is written out here instead of using a shared constant, so it must
		// match the document's spelling exactly.
		addAttributeListener(new AttributeListener("Name"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((ChildSceneConfig)item).setName(value);
			}
		});
	}

	public String getName(){return this.mName;}
	public void setName(String value){this.mName = value;}
}
