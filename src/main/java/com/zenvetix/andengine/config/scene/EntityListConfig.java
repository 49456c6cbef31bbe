package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * Holds the entities of a scene: at most one HUD and one scene entity config, either may be absent.
 */
public class EntityListConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		addChildListener(HudSceneEntityConfig.class);

		addChildListener(SceneEntityConfig.class);
	}
	@Override
	protected void initAttributeListener(){

	}

	/**
	 * Either entry may be absent from the list, so callers must allow for no HUD or no scene
	 * config.
	 */
	public HudSceneEntityConfig getHudSceneEntityConfig(){
		return getChild(HudSceneEntityConfig.class);
	}

	public SceneEntityConfig getSceneEntityConfig(){
		return getChild(SceneEntityConfig.class);
	}
}
