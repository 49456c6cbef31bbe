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

import org.andengine.entity.scene.Scene;

/**
 * The entities of a scene, attached to it in document order, so the n-th entity is the scene's
 * child n.
 */
public class SceneEntityConfig extends ConfigItem {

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
	 * Leaves the new scene active in the entity manager, so entities created later (buttons made
	 * in code too) register their touch areas on it.
	 */
	public Scene create(EntityManager em){
		Scene scene = new Scene();
		// This must come before the loop. Entities created in it need this scene active to
		// register their touch areas on it.
		em.setActiveScene(scene);
		for (BaseEntityConfig config : getChildren(BaseEntityConfig.class)) {
			// Attach order sets the child index. For example, the third entity config becomes
			// child 2 of the scene.
			config.create(em).attachTo(scene);
		}
		return scene;
	}
}
