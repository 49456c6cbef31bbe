/*
 * Groups resource configs, accepting seven child types and no attributes. Each getter asks the
 * base class for the children of exactly one registered class, so a new child type needs both a
 * registration below and its own getter.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;

import java.util.ArrayList;

/**
 * The resources loaded together: sounds, music, font textures, textures built from single
 * images, textures packed by TexturePacker, and the button and animation regions made from them.
 */
public class ResourceListConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		// Registration order here has no bearing on the getters, because each getter selects by
		// class rather than by position.
		addChildListener(SoundConfig.class);
		addChildListener(MusicConfig.class);
		addChildListener(TextureConfig.class);
		addChildListener(BuildableBitmapTextureConfig.class);
		addChildListener(Texture.class);
		addChildListener(ButtonResourceListConfig.class);
		addChildListener(AnimationListConfig.class);
	}
	@Override
	protected void initAttributeListener(){

	}

	public ArrayList<SoundConfig> getAllSoundConfigs(){
		return getChildren(SoundConfig.class);
	}

	public ArrayList<MusicConfig> getAllMusicConfigs(){
		return getChildren(MusicConfig.class);
	}

	/**
	 * The font textures.
	 */
	public ArrayList<TextureConfig> getAllTextureConfigs(){
		return getChildren(TextureConfig.class);
	}

	public ArrayList<BuildableBitmapTextureConfig> getAllBuildableBitmapTextureConfigs(){
		return getChildren(BuildableBitmapTextureConfig.class);
	}

	/**
	 * Returns the TexturePacker Texture children. These are not the TextureConfig font textures
	 * returned above, despite the similar names.
	 */
	public ArrayList<Texture> getAllPackedTextureConfigs(){
		return getChildren(Texture.class);
	}

	public ArrayList<ButtonResourceListConfig> getAllButtonResourceListConfigs(){
		return getChildren(ButtonResourceListConfig.class);
	}

	public ArrayList<AnimationListConfig> getAllAnimationListConfigs(){
		return getChildren(AnimationListConfig.class);
	}
}
