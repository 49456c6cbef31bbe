package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.AnimatedImageConfig;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.config.entity.LayerConfig;
import com.zenvetix.andengine.config.entity.PushButtonConfig;
import com.zenvetix.andengine.config.entity.TextConfig;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.engine.camera.hud.HUD;

/**
 * The entities of a scene's HUD, attached to it in document order.
 */
public class HudSceneEntityConfig extends ConfigItem {

	@Override
	protected void initChildListener() {
		addChildListener(LayerConfig.class);
		addChildListener(ImageConfig.class);
		addChildListener(AnimatedImageConfig.class);
		addChildListener(TextConfig.class);
		addChildListener(ButtonConfig.class);
		addChildListener(PushButtonConfig.class);
	}
	@Override
	protected void initAttributeListener(){

	}

	/**
	 * Leaves the HUD active in the entity manager; SceneBase creates the HUD before the scene, so
	 * the scene becomes the active one after.
	 */
	public HUD create(EntityManager em){
		HUD hud = new HUD();
		// This must come before the loop, so that the entities created below register with this
		// HUD and not the previous scene.
		em.setActiveScene(hud);
		for (BaseEntityConfig config : getChildren(BaseEntityConfig.class)) {
			// Each entity is attached as soon as it is created, so the HUD's child order follows
			// document order.
			config.create(em).attachTo(hud);
		}
		return hud;
	}
}
