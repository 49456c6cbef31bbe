/*
 * A pool that builds one kind of display entity on demand, fixed by the prop kind and scene given
 * at construction. The generic pool calls onAllocatePoolItem only when it has no recycled item to
 * hand out; entities such as CloudSprite come back through recyclePoolItem. Textures are looked up
 * by name from the resource manager for the bound scene.
 */
package com.rentalio.dartsmaster.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class EntityPool extends GenericPool<Entity> {
	/**
	 * Chooses which entity the allocator builds; only the constructor sets it here.
	 */
	IGameEnum.EnumProp enumProp;
	SceneBase sceneBase;

	public EntityPool(SceneBase mSceneBase, IGameEnum.EnumProp enumProp) {
		super();
		this.enumProp = enumProp;
		this.sceneBase = mSceneBase;
	}

	@Override
	protected Entity onAllocatePoolItem() {
		Entity mEntity;
		switch (enumProp) {
		// Smoke and Particle start at the origin and use the activity's vertex buffer manager;
		// Particle is animated from a tiled region.
		case Smoke:
			TextureRegion smokeTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "smoke");
			mEntity = new Sprite(0, 0, smokeTextureRegion, WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager());
			break;
		case Particle:
			TiledTextureRegion smokeFireTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(sceneBase,
							"smokefire");
			mEntity = new AnimatedSprite(0, 0, smokeFireTextureRegion,
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());

			break;
		case AddScore:
			mEntity = new AddScoreSprite(sceneBase);

			break;

			
			
		// Each prop sprite's width and height pair with the anchor offsets in EnumProp: Line is
		// 480 wide with anchor x 240, its middle, and 8 high with anchor y 8, its full height.
		case Grass1:
			TextureRegion mTextureRegion1 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "grass1");
			mEntity = new PropSprite(49, 101, mTextureRegion1);
			break;
		case Grass2:
			TextureRegion mTextureRegion2 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "grass2");
			mEntity = new PropSprite(93, 106, mTextureRegion2);
			break;
		case Grass3:
			TextureRegion mTextureRegion3 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "grass3");
			mEntity = new PropSprite(443, 225,mTextureRegion3);
			break;
		case Grass4:
			TextureRegion mTextureRegion4 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "grass4");
			mEntity = new PropSprite(91, 81, mTextureRegion4);
			break;
		case Grass5:
			TextureRegion mTextureRegion5 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "grass5");
			mEntity = new PropSprite(98, 165, mTextureRegion5);
			break;
		case Floor1:
			TextureRegion mTextureRegion6 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "floor1");
			mEntity = new PropSprite(156, 38,mTextureRegion6);
			break;
		// Floor1 and Floor2 share a size and differ only in texture.
		case Floor2:
			TextureRegion mTextureRegion7 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "floor2");
			mEntity = new PropSprite(156, 38,mTextureRegion7);
			
			break;
		case Floor3:
			TextureRegion mTextureRegion8 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "floor3");
			mEntity = new PropSprite(95, 18,mTextureRegion8);
			break;
		case Line:
			TextureRegion mTextureRegion9 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "line");
			mEntity = new PropLineSprite(480, 8 ,mTextureRegion9);
			break;
		case HitGrass1:			
			TextureRegion mTextureRegion11 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "HitGrass1");
			mEntity = new PropSprite(140, 31,mTextureRegion11);
			break;
		case HitGrass2:			
			TextureRegion mTextureRegion12 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "HitGrass2");
			mEntity = new PropSprite(80,51,mTextureRegion12);
			break;	
		case HitGrass3:			
			TextureRegion mTextureRegion13 = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase, "HitGrass3");
			mEntity = new PropSprite(120,50,mTextureRegion13);
			break;
		// Both cloud kinds become CloudSprite, so they get its movement and self-recycling.
		case CloubLeft:
			TextureRegion CloubLeftTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase,
							"cloudleft");
			mEntity = new CloudSprite(328, 93, CloubLeftTextureRegion);
			break;
		case CloubRight:
			TextureRegion CloubRightTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase,
							"cloudright");
			mEntity = new CloudSprite(184, 61, CloubRightTextureRegion);
			break;	
		case Meters:
			TextureRegion meterTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase,
							"currentMeters");
			mEntity = new PropSprite(224, 87,meterTextureRegion);
			break;
		// Same size as Meters; only the texture differs.
		case HitMeters:
			TextureRegion hitMeterTextureRegion = WSWAndEngineActivity
					.getResourceManager().getTextureRegion(sceneBase,
							"HitMeters");
			mEntity = new PropSprite(224, 87,hitMeterTextureRegion);
			break;	
		// Every kind without its own case (Gold, HitGold, Shield, Circle and the four targets)
		// becomes a SkyPropSprite, which takes the scene and the prop kind.
		default:
			mEntity = new SkyPropSprite(0,0,sceneBase, enumProp);
			break;
		}
		return mEntity;

	}
}
