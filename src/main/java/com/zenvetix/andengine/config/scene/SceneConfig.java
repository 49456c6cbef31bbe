/*
 * Models one scene: its name, loading scene and permanent flag come from attributes, and resource
 * list, entity list and child scene entries are registered as child classes and read back through
 * typed getters.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;

import java.util.ArrayList;

public class SceneConfig extends ConfigItem {
	private String mName;
	private String mLoadingScene;
	/**
	 * Stays false unless a Permanent attribute parses as "true" in any letter case.
	 */
	private boolean mPermanent = false;
	
	@Override
	protected void initChildListener() {
		// The getters below query children by these same three classes.
		addChildListener(ResourceListConfig.class);
		
		addChildListener(EntityListConfig.class);
		
		addChildListener(ChildSceneConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		addAttributeListener(new AttributeListener("Name"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SceneConfig)item).setName(value);
			}
		});
		addAttributeListener(new AttributeListener("LoadingScene"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SceneConfig)item).setLoadingScene(value);
			}
		});
		addAttributeListener(new AttributeListener("Permanent"){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((SceneConfig)item).setPermanant(value);
			}
		});
	}
	
	public ArrayList<ResourceListConfig> getAllResourceConfigs(){
		return getChildren(ResourceListConfig.class);
	}
	/**
	 * Where getAllResourceConfigs returns every ResourceListConfig child as a list, this returns a
	 * single one through getChild.
	 */
	public ResourceListConfig getResourceConfig(){
		return getChild(ResourceListConfig.class);
	}
	
	public EntityListConfig getEntityConfig(){
		return getChild(EntityListConfig.class);
	}
	
	public ArrayList<ChildSceneConfig> getAllChildSceneConfigs(){
		return getChildren(ChildSceneConfig.class);
	}
	
	public String getName(){return this.mName;}
	public void setName(String value){this.mName = value;}
	
	public String getLoadingScene(){return this.mLoadingScene;}
	public void setLoadingScene(String value){this.mLoadingScene = value;}
	
	public boolean getPermanant(){return this.mPermanent;}
	public void setPermanant(boolean permanent){this.mPermanent = permanent;}
	/**
	 * Converts with Boolean.parseBoolean, so null or any text other than "true" in some letter
	 * case stores false.
	 */
	public void setPermanant(String permanent){this.setPermanant(Boolean.parseBoolean(permanent));}
}
