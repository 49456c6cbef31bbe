/*
 * Moves a pooled, non-colliding prop sprite along a constant-acceleration path, growing its scale,
 * then fades it out and returns it to its entity pool. initValues resets the run state, gets the
 * accelerations through initAcceleration, moves the clock forward according to the given height
 * and attaches the sprite to a layer. It must precede updateMove. updateMove then applies the same
 * formula each frame to both position and scale. Past scale 1 an AlphaModifier fades the prop. Its
 * finish callback, like clearSprite, removes the prop from the scene's pool list and recycles it
 * on the update thread.
 */
package com.rentalio.dartsmaster.entity;

import javax.microedition.khronos.opengles.GL10;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.scene.ISceneListener;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * 道具精灵，没有碰撞检测
 */
public class PropSprite extends BaseMoveSprite implements
		IUpdatePropAction, IEntityModifier.IEntityModifierListener
{
	/**
	 * 初始化进入场景的高度
	 */
	private float initHeight;
	
	/**
	 * Begins with no layer (-1) and zero initial velocities; the scale center at 0,0 makes the
	 * sprite grow from its top-left corner.
	 */
	public PropSprite ( float pWidth, float pHeight, TextureRegion pTextureRegion )
	{
		super ( pWidth, pHeight, pTextureRegion );
		setScaleCenter ( 0, 0 );
		
		mCurrentLayer = -1;
		
		isRunUpdateScale = false;
		
		v0X = 0;
		v0Y = 0;
		v0S = 0;	
	}

	/**
	 * 初始化运动参数并加入指定图层
	 * @param beginPoint 开始进入坐标
	 * @param endPoint 结束坐标
	 * @param height 初始化飞行距离目标点高度
	 */
	public void initValues ( SceneBase sceneBase,int layer, float game_Archer_SpeedTime,
			float game_Scene_Height, IGameEnum.EnumProp enumProp, PointFloat beginPoint,
			PointFloat endPoint, float height )
	{
		// Reverses the hidden, non-updating state left by clearSprite or the fade finish, so a
		// pooled prop can be reused.
		setIgnoreUpdate ( false );
		setVisible ( true );
		
		initHeight = height;
		// Reset so this run can start its own fade.
		isMoveOut = false;
		isRunUpdateScale = false;
		this.enumProp = enumProp;		
		
		/** 开始运行时间 */
		runTimes = 0;

		this.endPoint = endPoint;

		mSceneBase = sceneBase;
		
		// Zero initial velocities leave only the a*t*t/2 term in each displacement.
		v0X = 0.0f;
		v0Y = 0.0f;
		v0S = 0.0f;
		
		// Must run before the maths below, which reads this.beginPoint, beginScale and the
		// accelerations from the base class.
		initAcceleration ( beginPoint, 0.03f,
				GameConfig.GAME_TIMES );

		double scale = this.beginScale;
		double x = this.beginPoint.x, y = this.beginPoint.y;

		/** 根据高度推算已运行的时间及对应的位置 */
		if ( height < 100 )
		{			
			// A height under 100 skips ahead: height 25 gives runTimes = 0.75 * GAME_TIMES, so the
			// prop appears partly along its path and already enlarged.
			runTimes = ( ( 100 - height ) / 100.0f )
					* GameConfig.GAME_TIMES;
			scale = beginScale + ( v0S * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationScale / 2.0 );
			x = this.beginPoint.x - ( v0X * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationX / 2.0 );
			y = this.beginPoint.y + ( v0Y * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationY / 2.0 );
		}
		
		// Subtracting the scaled left-top size keeps the prop's anchor point, not its corner, on
		// the path.
		x = x - ( enumProp.getLeftTopSize ().x * scale );
		y = y - ( enumProp.getLeftTopSize ().y * scale );
		
		// Unlike the line sprite, both x and y and the scale itself are applied.
		setPosition ( ( float ) x, ( float ) y );
		setScale ( ( float ) scale );

		// A prop with no parent and no layer yet (-1) attaches directly; a new layer needs a detach
		// first, and an unchanged layer just moves to index 0.
		if ( !hasParent () && mCurrentLayer == -1 )
		{
			mSceneBase.getScene ().getChild ( layer )
					.attachChild ( this, 0 );
		}
		else if ( layer != mCurrentLayer )
		{
			detachSelf ();
			mSceneBase.getScene ().getChild ( layer )
					.attachChild ( this, 0 );
		}
		else if ( layer == mCurrentLayer )
		{
			mSceneBase.getScene ().getChild ( layer ).setChildIndex ( this,
					0 );
		}

		// Remembered so a later initValues knows whether to detach or only reorder.
		mCurrentLayer = layer;
	}

	@Override
	public void updateMove ( float secondsElapsed, float mCurrentSpeed )
	{
		// Time keeps running from any head start given in initValues.
		runTimes += secondsElapsed;
		double x = this.beginPoint.x, y = this.beginPoint.y;
		// mCurrentSpeed multiplies each acceleration; at speed 0.5 the prop covers half the
		// distance by the same time and reaches scale 1 later.
		x = this.beginPoint.x
				- ( v0X * runTimes + Math.pow ( runTimes, 2 ) * mAccelerationX
						* mCurrentSpeed / 2.0 );
		y = this.beginPoint.y
				+ ( v0Y * runTimes + Math.pow ( runTimes, 2 ) * mAccelerationY
						* mCurrentSpeed / 2.0 );
		double scale = this.beginScale
				+ ( v0S * runTimes + Math.pow ( runTimes, 2 )
						* mAccelerationScale * mCurrentSpeed / 2.0 );
		
		if ( scale > 1f )
		{
			// Only the first frame past scale 1 on a visible prop registers the fade; isMoveOut
			// blocks repeats.
			if ( isVisible () && !isMoveOut )
			{
				isMoveOut = true;
				setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
				// Alpha goes from 1 to 0 over GameConfig.MOVE_OUT_TIMES, then onModifierFinished
				// recycles the prop.
				AlphaModifier mAlphaModifier = new AlphaModifier ( GameConfig.MOVE_OUT_TIMES, 1, 0,
						this );
				registerEntityModifier ( mAlphaModifier );
			}
		}
		
		// Scale is set before the offset so position and size match this frame.
		setScale ( ( float ) scale );

		x = x - ( enumProp.getLeftTopSize ().x * scale );
		y = y - ( enumProp.getLeftTopSize ().y * scale );
		setPosition ( ( float ) x, ( float ) y );
	}
	
	@Override
	public void onModifierStarted ( IModifier<IEntity> pModifier,
			IEntity pItem )
	{
		
	}

	@Override
	public void onModifierFinished ( IModifier<IEntity> pModifier,
			IEntity pItem )
	{
		// Resets alpha and blend for the next user of this pooled sprite.
		setVisible ( false );		
		setAlpha ( 1 );
		setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		// Throws if mSceneBase is not an ISceneListener.
		final ISceneListener mISceneListener = ( ISceneListener ) mSceneBase;
		mISceneListener.getPoolList ().remove ( this );
		// Recycling waits for the update thread; the pool-list removal is immediate.
		WSWAndEngineActivity.getInstance ().runOnUpdateThread ( new Runnable ()
		{
			@Override
			public void run ()
			{
				mISceneListener.getPoolRule ()
						.getEntityPool ( enumProp )
						.recyclePoolItem ( PropSprite.this );
			}
		} );
	}
	
	@Override
	public boolean isCollisionDetection ( ArrowSpriter mArrowSpriter )
	{
		
		// Props never collide with arrows.
		return false;
	}

	@Override
	public float getInitHeight ()
	{
		
		return this.initHeight;
	}

	@Override
	public int clearSprite ()
	{
		
		// Also stops updates and clears modifiers, so an unfinished fade cannot reach
		// onModifierFinished after this.
		setIgnoreUpdate ( true );
		setVisible ( false );
		setAlpha ( 1 );
	
		clearEntityModifiers ();
		setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

		final ISceneListener mISceneListener = ( ISceneListener ) mSceneBase;
		
		mISceneListener.getPoolList ().remove ( this );
		
		WSWAndEngineActivity.getInstance ().runOnUpdateThread ( new Runnable ()
		{
			@Override
			public void run ()
			{
				mISceneListener.getPoolRule ()
						.getEntityPool ( enumProp )
						.recyclePoolItem ( PropSprite.this );
			}
		} );
		
		return -1;
	}

}
