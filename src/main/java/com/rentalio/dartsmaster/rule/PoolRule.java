/*
 * Preallocates the sprite pools a scene needs and hands out visible, initialized sprites from
 * them. The constructor reads the scene config name to decide which prop, meter, gold, shield and
 * circle pools to create, so which fields are non-null depends on the scene. getEntityPool maps a
 * prop kind to the pool that holds it. The typed getters take an item from that pool and make it
 * visible, and for moving sprites they pass the scene, layer, speed and path into initValues.
 * Callers must request only kinds whose pool this scene built.
 */
package com.rentalio.dartsmaster.rule;

import com.rentalio.dartsmaster.entity.AddScoreSprite;
import com.rentalio.dartsmaster.entity.CloudSprite;
import com.rentalio.dartsmaster.entity.EntityPool;
import com.rentalio.dartsmaster.entity.IGameEnum.EnumProp;
import com.rentalio.dartsmaster.entity.PointFloat;
import com.rentalio.dartsmaster.entity.PropLineSprite;
import com.rentalio.dartsmaster.entity.PropSprite;
import com.rentalio.dartsmaster.entity.SkyPropSprite;
import com.rentalio.dartsmaster.scene.AvoidanceModeScene;
import com.rentalio.dartsmaster.scene.EasyModeScene;
import com.rentalio.dartsmaster.scene.MultiRingModeScene;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class PoolRule {
	/**
	 * Scene that owns every pool; it is handed to each pool and to the prop initializers.
	 */
	SceneBase mSceneBase;
	public EntityPool mSmokeEntityPool;
	public EntityPool mParticleEntityPool;
	/**
	 * The prop slots are reused across scenes, and which EnumProp each one holds depends on the
	 * scene: slot 1 holds Grass1 in easy mode but Floor1 in multi-ring mode.
	 */
	public EntityPool mProp1EntityPool;
	public EntityPool mProp2EntityPool;
	public EntityPool mProp3EntityPool;
	public EntityPool mMeterEntityPool;
	public EntityPool mGoldEntityPool;
	public EntityPool mCloudLeftEntityPool;
	public EntityPool mCloudRightEntityPool;
	public EntityPool mAddScoreEntityPool;
	public EntityPool mShieldEntityPool;
	public EntityPool mProp4EntityPool;
	public EntityPool mCircleEntityPool;

	public PoolRule(SceneBase sceneBase) {
		mSceneBase = sceneBase;
		
		// Capacity for the smoke and particle pools; it is reassigned before each later pool, so
		// every batchAllocatePoolItems call gets the size set just above it.
		int mMax = 100;

		mSmokeEntityPool = new EntityPool(mSceneBase, EnumProp.Smoke);
		mSmokeEntityPool.batchAllocatePoolItems(mMax);

		mParticleEntityPool = new EntityPool(mSceneBase, EnumProp.Particle);
		mParticleEntityPool.batchAllocatePoolItems(mMax);

		// The scene kind is found by comparing the config name with a scene class's simple name.
		// Any name not matched here falls to the last branch, which builds the line and hit-grass
		// pools, including the only use of the fourth prop slot.
		if (mSceneBase.getSceneConfig().getName().equals(EasyModeScene.class.getSimpleName())) {
			mMax = 100;
			mProp1EntityPool = new EntityPool(mSceneBase, EnumProp.Grass1);
			mProp1EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp2EntityPool = new EntityPool(mSceneBase, EnumProp.Grass2);
			mProp2EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp3EntityPool = new EntityPool(mSceneBase, EnumProp.Grass3);
			mProp3EntityPool.batchAllocatePoolItems(mMax);
		} else if (mSceneBase.getSceneConfig().getName().equals(AvoidanceModeScene.class.getSimpleName())) {
			mMax = 100;
			mProp1EntityPool = new EntityPool(mSceneBase, EnumProp.Grass4);
			mProp1EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp2EntityPool = new EntityPool(mSceneBase, EnumProp.Grass5);
			mProp2EntityPool.batchAllocatePoolItems(mMax);

		} else if(mSceneBase.getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())) {
			mMax = 100;
			mProp1EntityPool = new EntityPool(mSceneBase, EnumProp.Floor1);
			mProp1EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp2EntityPool = new EntityPool(mSceneBase, EnumProp.Floor2);
			mProp2EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp3EntityPool = new EntityPool(mSceneBase, EnumProp.Floor3);
			mProp3EntityPool.batchAllocatePoolItems(mMax);
		}

		else {
			mMax = 100;
			mProp1EntityPool = new EntityPool(mSceneBase, EnumProp.Line);
			mProp1EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp2EntityPool = new EntityPool(mSceneBase, EnumProp.HitGrass1);
			mProp2EntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mProp3EntityPool = new EntityPool(mSceneBase, EnumProp.HitGrass2);
			mProp3EntityPool.batchAllocatePoolItems(mMax);
 
			mMax = 100;
			mProp4EntityPool = new EntityPool(mSceneBase, EnumProp.HitGrass3);
			mProp4EntityPool.batchAllocatePoolItems(mMax);
		}

		// Only a scene named BullseyeModeScene gets the Hit variants of meter and gold. Both
		// branches fill the same two fields, which is why getEntityPool maps Meters and HitMeters
		// alike to mMeterEntityPool.
		if (!mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene")) {
			mMax = 5;
			mMeterEntityPool = new EntityPool(mSceneBase, EnumProp.Meters);
			mMeterEntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mGoldEntityPool = new EntityPool(mSceneBase, EnumProp.Gold);
			mGoldEntityPool.batchAllocatePoolItems(mMax);
		} else {
			mMax = 5;
			mMeterEntityPool = new EntityPool(mSceneBase, EnumProp.HitMeters);
			mMeterEntityPool.batchAllocatePoolItems(mMax);

			mMax = 100;
			mGoldEntityPool = new EntityPool(mSceneBase, EnumProp.HitGold);
			mGoldEntityPool.batchAllocatePoolItems(mMax);
		}

		mMax = 10;
		mCloudLeftEntityPool = new EntityPool(mSceneBase, EnumProp.CloubLeft);
		mCloudLeftEntityPool.batchAllocatePoolItems(mMax);

		mMax = 10;
		mCloudRightEntityPool = new EntityPool(mSceneBase, EnumProp.CloubRight);
		mCloudRightEntityPool.batchAllocatePoolItems(mMax);

		mMax = 5;
		mAddScoreEntityPool = new EntityPool(mSceneBase, EnumProp.AddScore);
		mAddScoreEntityPool.batchAllocatePoolItems(mMax);

		// Shield and circle pools are built only in avoidance and multi-ring scenes respectively;
		// in other scenes those fields stay null.
		if (mSceneBase.getSceneConfig().getName().equals(AvoidanceModeScene.class.getSimpleName())) {
			mMax = 20;
			mShieldEntityPool = new EntityPool(mSceneBase, EnumProp.Shield);
			mShieldEntityPool.batchAllocatePoolItems(mMax);
		}
		else if(mSceneBase.getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())) {
			mMax = 20;
			mCircleEntityPool = new EntityPool(mSceneBase, EnumProp.Circle);
			mCircleEntityPool.batchAllocatePoolItems(mMax);
		}
	}

	// 刀剑爆炸到结束中间的烟花序列
	public AnimatedSprite GetKnifeSmokeFireSprite(float x, float y, int mKnifeSizeW, int mKnifeSizeH) {
		// The cast assumes the particle pool yields AnimatedSprite items; the knife width and
		// height replace the sprite's size.
		AnimatedSprite info = (AnimatedSprite) mParticleEntityPool.obtainPoolItem();
		info.setVisible(true);
		info.setPosition(x, y);
		info.setSize(mKnifeSizeW, mKnifeSizeH);
		return info;
	}

	// 获取刀剑爆炸的烟雾Sprite
	public Sprite GetKnifeSmokeSprite(float x, float y, int mKnifeSizeW, int mKnifeSizeH) {
		Sprite info = (Sprite) mSmokeEntityPool.obtainPoolItem();
		info.setVisible(true);
		info.setPosition(x, y);
		info.setSize(mKnifeSizeW, mKnifeSizeH);
		return info;
	}

	/**
	 * Several kinds share a slot because each scene fills that slot with only one of them, so
	 * Grass1, Line, Grass4 and Floor1 all resolve to mProp1EntityPool. The method returns null for
	 * kinds not listed, and the field it returns is null when this scene did not build that pool.
	 */
	public EntityPool getEntityPool(EnumProp enumProp) {
		switch (enumProp) {
		case AddScore:
			return mAddScoreEntityPool;
		case Grass1:
			return mProp1EntityPool;
		case Grass2:
			return mProp2EntityPool;
		case Grass3:
			return mProp3EntityPool;
		case Line:
			return mProp1EntityPool;
		case Grass4:
			return mProp1EntityPool;	
		case Grass5:
			return mProp2EntityPool;

		case Floor1:
			return mProp1EntityPool;
		case Floor2:
			return mProp2EntityPool;
		case Floor3:
			return mProp3EntityPool;
			
		case HitGrass1:
			return mProp2EntityPool;
		case HitGrass2:
			return mProp3EntityPool;
		case HitGrass3:
			return mProp4EntityPool;

		case CloubLeft:
			return mCloudLeftEntityPool;

		case CloubRight:
			return mCloudRightEntityPool;

		case Meters:
			return mMeterEntityPool;
		case HitMeters:
			return mMeterEntityPool;

		case Gold:
			return mGoldEntityPool;
		case HitGold:
			return mGoldEntityPool;

		case Shield:
			return mShieldEntityPool;
		case Circle:
			return mCircleEntityPool;
		}
		return null;
	}

	// 获取道具sprite
	public PropSprite getPropSprite(EnumProp props, int layer, float mGameArcherSpeedTime, float mGameSceneHeight,
			PointFloat beginPoint, PointFloat endPoint, float mAngle) {
		// The pool found for props must produce PropSprite items. Visibility is set first, then
		// initValues receives the scene, layer, speed, scene height, prop kind, begin and end
		// points and angle.
		PropSprite info = (PropSprite) getEntityPool(props).obtainPoolItem();
		info.setVisible(true);
		info.initValues(mSceneBase, layer, mGameArcherSpeedTime, mGameSceneHeight, props, beginPoint, endPoint, mAngle);
		return info;
	}

	// 获取道具线sprite
	public PropLineSprite getPropLineSprite(EnumProp props, int layer, float mGameArcherSpeedTime, float mGameSceneHeight,
			PointFloat beginPoint, PointFloat endPoint, float mAngle, float mInitAlpha) {
		PropLineSprite info = (PropLineSprite) getEntityPool(props).obtainPoolItem();
		info.setVisible(true);
		info.initValues(mSceneBase, layer, mGameArcherSpeedTime, mGameSceneHeight, props, beginPoint, endPoint, mAngle, mInitAlpha);
		return info;
	}

	// 获取云层的Sprite
	public CloudSprite getCloudSprite(EnumProp props, int layer, float mGameArcherSpeedTime, float mGameSceneHeight,
			PointFloat beginPoint, PointFloat endPoint, float mAngle) {
		CloudSprite info = (CloudSprite) getEntityPool(props).obtainPoolItem();
		info.setVisible(true);
		info.initValues(mSceneBase, layer, mGameArcherSpeedTime, mGameSceneHeight, props, beginPoint, endPoint, mAngle);
		return info;
	}

	// 获取天空道具sprite
	public SkyPropSprite getSkyPropSprite(EnumProp props, int layer, float mGameArcherSpeedTime, float mGameSceneHeight,
			PointFloat beginPoint, PointFloat endPoint, float mAngle) {
		SkyPropSprite info = (SkyPropSprite) getEntityPool(props).obtainPoolItem();
		info.setVisible(true);
		// Unlike the other initializers, the sky prop's initValues takes neither the scene nor the
		// prop kind.
		info.initValues(layer, mGameArcherSpeedTime, mGameSceneHeight, beginPoint, endPoint, mAngle);
		return info;
	}

	// 获取增加分数的动画Sprite
	public AddScoreSprite getAddScoreSprite() {
		// Only visibility is set here; position and contents stay as the pooled item holds them.
		AddScoreSprite info = (AddScoreSprite) mAddScoreEntityPool.obtainPoolItem();
		info.setVisible(true);
		return info;
	}
}
