/*
 * Holds the engine options read from the root element, plus child items for the game's resource
 * lists and the scene manager settings. Each attribute listener converts its string to the field's
 * type: enums through valueOf, flags through Boolean.parseBoolean, and sizes and the interval
 * through the number parsers. A field keeps its initialiser default when its attribute is absent,
 * because ConfigItem calls a listener only for attributes that are present.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.defs.ScreenOrientation;

import java.util.ArrayList;

/**
 * The root of Engine.xml: screen and touch options as attributes, the resources loaded for the
 * whole game, and the scene manager config. Orientation and policy are written as their constant
 * names, e.g. PORTRAIT_FIXED and RATIO.
 */
public class EngineConfig extends ConfigItem {
	private ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
	private ResolutionPolicy mResolutionPolicy = ResolutionPolicy.RATIO;
	private boolean mFullScreen = true;
	/**
	 * Width and height stay zero until their attributes are given; no default screen size is set
	 * here.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mMultiTouch = false;
	private long mTouchInterval = 0;

	@Override
	protected void initChildListener() {
		// Only these two child element kinds are recognised under the root; ConfigItem skips any
		// other nested element with a warning.
		addChildListener(ResourceListConfig.class);

		addChildListener(SceneManagerConfig.class);
	}
	@Override
	protected void initAttributeListener(){
		// valueOf is case sensitive and throws IllegalArgumentException for a name that is not one
		// of the constants, e.g. lower-case portrait_fixed.
		addAttributeListener(new AttributeListener(SCREEN_ORIENTATION){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setScreenOrientation(ScreenOrientation.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(RESOLUTION_POLICY){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setResolutionPolicy(ResolutionPolicy.valueOf(value));
			}
		});
		// Boolean.parseBoolean gives true only for "true", in any letter case; anything else, such
		// as "1" or "yes", turns full screen off.
		addAttributeListener(new AttributeListener(FULL_SCREEN){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setFullScreen(Boolean.parseBoolean(value));
			}
		});
		// Integer.parseInt throws NumberFormatException on decimals such as "480.5" and on empty
		// text.
		addAttributeListener(new AttributeListener(SCREEN_WIDTH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setScreenWidth(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener(SCREEN_HEIGHT){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setScreenHeight(Integer.parseInt(value));
			}
		});
		addAttributeListener(new AttributeListener(MULTI_TOUCH){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setMultiTouch(Boolean.parseBoolean(value));
			}
		});
		// Long.parseLong accepts whole numbers only.
		addAttributeListener(new AttributeListener(TOUCH_INTERVAL){
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig)item).setTouchInterval(Long.parseLong(value));
			}
		});
	}

	/**
	 * The resources of the whole game, loaded before the first scene.
	 */
	public ArrayList<ResourceListConfig> getAllResourceListConfigs(){
		// Every ResourceListConfig child in document order, or an empty list when there is none.
		return getChildren(ResourceListConfig.class);
	}

	public SceneManagerConfig getSceneManagerConfig(){
		// Null when the root has no scene manager element; if there are several, the first one is
		// returned.
		return getChild(SceneManagerConfig.class);
	}

	public ScreenOrientation getScreenOrientation(){return this.mScreenOrientation;}
	public void setScreenOrientation(ScreenOrientation value){this.mScreenOrientation = value;}

	public ResolutionPolicy getResolutionPolicy(){return this.mResolutionPolicy;}
	public void setResolutionPolicy(ResolutionPolicy value){this.mResolutionPolicy = value;}

	public boolean getFullScreen(){return this.mFullScreen;}
	public void setFullScreen(boolean value){this.mFullScreen = value;}

	public int getScreenWidth(){return this.mScreenWidth;}
	public void setScreenWidth(int value){this.mScreenWidth = value;}

	public int getScreenHeight(){return this.mScreenHeight;}
	public void setScreenHeight(int value){this.mScreenHeight = value;}

	public boolean getMultiTouch(){return this.mMultiTouch;}
	public void setMultiTouch(boolean value){this.mMultiTouch = value;}

	public long getTouchInterval(){return this.mTouchInterval;}
	public void setTouchInterval(long value){this.mTouchInterval = value;}
}
