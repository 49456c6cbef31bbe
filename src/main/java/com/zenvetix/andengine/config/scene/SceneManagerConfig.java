package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

/**
 * Holds every scene config and the name of the scene shown first.
 */
public class SceneManagerConfig extends ConfigItem {
	/**
	 * The simple class name of the start-up scene, compared with equals, so the case must match.
	 */
	private String mStartUpScene;

	@Override
	protected void initChildListener() {
		// Only scene configs are children. The start-up scene is given by an attribute, not by a
		// child.
		addChildListener(SceneConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener(START_UP_SCENE){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SceneManagerConfig)item).setStartUpScene(value);
			}
		});
	}

	public ArrayList<SceneConfig> getAllSceneConfigs(){
		return getChildren(SceneConfig.class);
	}

	/**
	 * This is null when the attribute is never set.
	 */
	public String getStartUpScene(){return this.mStartUpScene;}
	public void setStartUpScene(String value){this.mStartUpScene = value;}
}
