/*
 * Static factory helpers that build AndEngine sprites, animated sprites, buttons and texts.
 * Textures and fonts are looked up by name through the activity's resource manager, scoped to the
 * given scene. Vertex buffers come from the activity's shared vertex buffer object manager, so the
 * activity must be running before any call. Buttons are built differently: the method fills a
 * ButtonConfig and lets the scene's entity manager create the Button.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * 常用实体创建类：Sprite、AnimatedSprite、Button、Text
 * 
 */
public class WSWEntity {
	public static Sprite createSprite(SceneBase mSceneBase, float pX, float pY,
			String pTextureRegionName) {
		return new Sprite(pX, pY, WSWAndEngineActivity
				.getResourceManager().getTextureRegion(mSceneBase,
						pTextureRegionName), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
	}

	/**
	 * Uses the given width and height instead of the texture region's own size, stretching the
	 * region to fit.
	 */
	public static Sprite createSprite(SceneBase mSceneBase, float pX, float pY,
			int width, int height, String pTextureRegionName) {
		return new Sprite(pX, pY, width, height,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(
						mSceneBase, pTextureRegionName), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
	}

	/**
	 * Needs a tiled texture region registered under this name, because AnimatedSprite steps
	 * through its tiles as frames.
	 */
	public static AnimatedSprite createAnimatedSprite(SceneBase mSceneBase,
			float pX, float pY, String pTextureRegionName) {
		return new AnimatedSprite(pX, pY,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(mSceneBase, pTextureRegionName),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
	}

	/**
	 * The button's id and its button-up handler name are both set to buttonUpName, so one name
	 * identifies the button and its release action.
	 */
	public static Button createButton(SceneBase mSceneBase, float pX, float pY,
			final String pTextureRegionName, String buttonUpName) {
		final ButtonConfig buttonConfig = new ButtonConfig();
		buttonConfig.setX(pX);
		buttonConfig.setY(pY);
		buttonConfig.setId(buttonUpName);
		buttonConfig.setTextureRegion(pTextureRegionName);
		buttonConfig.setOnButtonUp(buttonUpName);

		return mSceneBase.getEntityManager().create(Button.class, buttonConfig);
	}

	/**
	 * Same as the shorter form, but also sets whether the button plays a sound.
	 */
	public static Button createButton(SceneBase mSceneBase, float pX, float pY,
			final String pTextureRegionName, String buttonUpName,
			boolean isPlaySounde) {
		final ButtonConfig buttonConfig = new ButtonConfig();
		buttonConfig.setX(pX);
		buttonConfig.setY(pY);
		buttonConfig.setId(buttonUpName);
		buttonConfig.setTextureRegion(pTextureRegionName);
		buttonConfig.setOnButtonUp(buttonUpName);
		buttonConfig.setEnableSound(isPlaySounde);

		return mSceneBase.getEntityManager().create(Button.class, buttonConfig);
	}

	/**
	 * pCharactersMaximum sizes the text's vertex buffer, so it limits how long any later text set
	 * on this entity may be.
	 */
	public static Text createText(SceneBase mSceneBase, float pX, float pY,
			final String fontID, String txtContent, int pCharactersMaximum) {
		return new Text(pX, pY, WSWAndEngineActivity
				.getResourceManager().getFont(mSceneBase, fontID), txtContent,
				pCharactersMaximum, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

	}

	public static Text createText(SceneBase mSceneBase, float pX, float pY,
			final String fontID, String txtContent) {
		// Capacity is the initial length plus one; "Score" gives 6. Later text longer than that
		// will not fit.
		return new Text(pX, pY, WSWAndEngineActivity
				.getResourceManager().getFont(mSceneBase, fontID), txtContent,
				txtContent.length() + 1, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

	}
}
