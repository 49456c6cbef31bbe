/*
 * A pooled cloud that drifts along a curved path, growing as it goes, until it is large enough to
 * hand itself back to its prop's pool. initValues places it on the path and in a scene layer, and
 * updateMove then recomputes position and scale each frame from the time accumulated in runTimes.
 * Outgrowing the path, or a call to clearSprite, recycles it.
 */
package com.rentalio.dartsmaster.entity;

import javax.microedition.khronos.opengles.GL10;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.scene.ISceneListener;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * 云朵
 */
public class CloudSprite extends BaseMoveSprite implements IUpdatePropAction {
	/**
	 * 云朵
	 */
	public CloudSprite(float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pWidth, pHeight, pTextureRegion);
		// Scaling about the top-left corner keeps the position still while the cloud grows, so the
		// anchor offsets are scaled by hand below.
		setScaleCenter(0f, 0f);
		 // -1 means attached to no layer yet; initValues relies on it.
		 mCurrentLayer = -1;
		 isRunUpdateScale=false;
		 v0X =0;
		 v0Y =0;
		 v0S=0;
	}
	public void initValues(SceneBase mSceneBase, int iLayer,float runwayWidth,float showHeight,IGameEnum.EnumProp enumProp,PointFloat beginPoint, PointFloat endPoint,
			float currentSpeed) {
		setVisible(true);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置混合模式，支持透明度
		setAlpha(0.5f);
		isMoveOut=false;
		isRunUpdateScale=false;
		this.enumProp = enumProp;
		runTimes=0;
		this.endPoint = endPoint;
		this.mSceneBase = mSceneBase;
		v0X =0;
		v0Y =0;
		v0S=0;
		mMaxScale=1.2f;
		super.initAcceleration(beginPoint, 0.14999999f,GameConfig.GAME_TIMES);
		//在运动合法范围内，得出时间
		double mScale = beginScale;
		double x1 = this.beginPoint.x;
		double y1 = this.beginPoint.y;
		// Below speed 100 the cloud starts part-way along its path: at speed 40, runTimes is 0.6
		// times GAME_TIMES, and the path formulas give the matching place and scale.
		if(currentSpeed < 100){
			runTimes = ((100-currentSpeed)/100)*GameConfig.GAME_TIMES;
			mScale = beginScale+(v0S*runTimes + Math.pow(runTimes,2)*mAccelerationScale/2);
			x1 = x1-(v0X*runTimes + Math.pow(runTimes,2)*mAccelerationX/2);
			y1 = y1+(v0Y*runTimes + Math.pow(runTimes,2)*mAccelerationY/2);
		}
		
		// Subtracting the prop's anchor offset, scaled, puts that anchor on the path point; for
		// CloubLeft at scale 1 the sprite shifts 164 left and 46 up.
		x1 = x1-enumProp.getLeftTopSize().x*mScale;
		y1 = y1-enumProp.getLeftTopSize().y*mScale;
		setPosition((float) x1, (float) y1);
		setScale((float) mScale);
		
		// Index 0 draws the cloud behind its layer's other children. A cloud in another layer is
		// detached first, and one already in this layer is only moved to the back.
		if (!this.hasParent()&&this.mCurrentLayer==-1) {
			mSceneBase.getScene().getChild(iLayer).attachChild(this, 0);
		} else {
			if (iLayer != this.mCurrentLayer) {
				this.detachSelf();
				mSceneBase.getScene().getChild(iLayer).attachChild(this, 0);
			} else if (iLayer == this.mCurrentLayer) {
				mSceneBase.getScene().getChild(iLayer).setChildIndex(this, 0);
			}

		}
		mCurrentLayer = iLayer;

		
		
	}
	@Override
	public void updateMove(float pSecondsElapsed, float mCurrentSpeed) {
		runTimes=runTimes+pSecondsElapsed;
		double x1 = this.beginPoint.x
				-(v0X*runTimes + Math.pow(runTimes,2)*mAccelerationX*mCurrentSpeed/2); 
		double y1 = this.beginPoint.y
				+(v0Y*runTimes + Math.pow(runTimes,2)*mAccelerationY*mCurrentSpeed/2); 
		double mScale = beginScale
				+(v0S*runTimes + Math.pow(runTimes,2)*mAccelerationScale*mCurrentSpeed/2); 
		// isMoveOut makes this run once; the sprite leaves the pool list at once but returns to
		// the entity pool on the update thread.
		if (mScale > 1.2&&isVisible()&&!isMoveOut) {
			isMoveOut = true;
			setVisible(false);
			final ISceneListener mISceneListener = (ISceneListener)mSceneBase;
			mISceneListener.getPoolList().remove(this);
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mISceneListener.getPoolRule().getEntityPool(enumProp)
					.recyclePoolItem(CloudSprite.this);
				}
			});

		} else {
			
			setScale((float) mScale);
			x1 = x1-enumProp.getLeftTopSize().x*mScale;
			y1 = y1-enumProp.getLeftTopSize().y*mScale;
			setPosition((float) x1, (float) y1);
		}
	}
	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSprite) {
		return false;//云朵不作碰撞检测
	}
	@Override
	public float getInitHeight() {
		return 0;
	}
	@Override
	public int clearSprite() {
		isMoveOut=true;
		setVisible(false);
		clearEntityModifiers();
		final ISceneListener mISceneListener = (ISceneListener)mSceneBase;
		mISceneListener.getPoolList().remove(this);
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
		@Override
		public void run() {
			mISceneListener.getPoolRule().getEntityPool(enumProp)
			.recyclePoolItem(CloudSprite.this);
		}
		});
		return -1;
	}
}
