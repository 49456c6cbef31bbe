/*
 * Moves a pooled, non-colliding line sprite along a constant-acceleration path whose growing scale
 * drives its alpha, fades it out and returns it to its entity pool. initValues must run first: it
 * resets the run state, gets the accelerations through initAcceleration, moves the clock forward
 * according to the given height and attaches the sprite to a layer. updateMove then evaluates the
 * same displacement formula each frame. The computed scale sets only alpha and the vertical
 * offset, while x stays at 0. Once scale passes 1 an AlphaModifier fades the sprite. Its finish
 * callback, like clearSprite, removes the sprite from the scene's pool list and recycles it on the
 * update thread.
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
 * 加速线，没有碰撞检测
 */
public class PropLineSprite extends BaseMoveSprite implements IUpdatePropAction,IEntityModifier.IEntityModifierListener
{
	/**
	 * 初始化进入场景的高度
	 */
	private float initHeight;
	
	/**
	 * 初始化透明度
	 */
	private float initAlpha;
	
	/**
	 * Starts with no layer (-1), zero initial velocities and full initAlpha; the scale center at
	 * 0,0 anchors any scaling at the top-left corner.
	 */
	public PropLineSprite ( float pWidth, float pHeight, TextureRegion pTextureRegion )
	{
		super ( pWidth, pHeight, pTextureRegion );
		
		setScaleCenter ( 0, 0 );		
		mCurrentLayer = -1;
		isRunUpdateScale = false;
		
		v0X = 0;
		v0Y = 0;
		v0S = 0;
		
		initAlpha = 1f;
		
		setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
	}

	/**
	 * 初始化运动参数并加入指定图层
	 * @param beginPoint 开始进入坐标
	 * @param endPoint 结束坐标
	 * @param height 初始化飞行距离目标点高度
	 * @param mInitAlpha 初始化透明度
	 */
	public void initValues ( SceneBase sceneBase,int layer, float game_Archer_SpeedTime,
			float game_Scene_Height, IGameEnum.EnumProp enumProp, PointFloat beginPoint,
			PointFloat endPoint, float height,float mInitAlpha )
	{
		// Turns updates and visibility back on after clearSprite or the fade finish switched them
		// off, so a recycled sprite can run again.
		setIgnoreUpdate ( false );
		setVisible ( true );
		
		initHeight = height;
		// Clearing isMoveOut lets updateMove register a fresh fade for this run.
		isMoveOut = false;
		isRunUpdateScale = false;
		this.enumProp = enumProp;		
		
		/** 开始运行时间 */
		runTimes = 0;

		this.endPoint = endPoint;

		mSceneBase = sceneBase;
		
		// With zero initial velocities every displacement below reduces to a*t*t/2.
		v0X = 0.0f;
		v0Y = 0.0f;
		v0S = 0.0f;
		
		initAlpha = mInitAlpha;
		
		// Must come before the motion maths, which reads this.beginPoint, beginScale and the three
		// accelerations from the base class.
		initAcceleration ( beginPoint, 0.03f,
				GameConfig.GAME_TIMES );

		double scale = this.beginScale;
		double x = this.beginPoint.x, y = this.beginPoint.y;

		/** 根据高度推算已运行的时间及对应的位置 */
		if ( height < 100 )
		{			
			// A height under 100 acts as a head start: height 40 gives runTimes = (100-40)/100 *
			// GAME_TIMES = 0.6 * GAME_TIMES, and position and scale are taken at that time; 100 or
			// more keeps the start values.
			runTimes = ( ( 100 - height ) / 100.0f )
					* GameConfig.GAME_TIMES;
			scale = beginScale + ( v0S * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationScale / 2.0 );
			x = this.beginPoint.x - ( v0X * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationX / 2.0 );
			y = this.beginPoint.y + ( v0Y * runTimes + Math.pow ( runTimes, 2 )
					* mAccelerationY / 2.0 );
		}
		
		// Offsets by the prop's left-top size times scale, so the anchor point rather than the
		// corner follows the path.
		x = x - ( enumProp.getLeftTopSize ().x * scale );
		y = y - ( enumProp.getLeftTopSize ().y * scale );
		// Only y is applied; the line stays at x = 0 and never calls setScale.
		setPosition ( 0, ( float ) y );
		// Alpha follows scale: scale 0.5 with initAlpha 0.8 gives alpha 0.4.
		setAlpha ( ( float ) scale * initAlpha );

		// No parent and no layer yet (-1) attaches straight away; a different layer needs a detach
		// first, and the same layer is only moved to index 0, behind its siblings.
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

		// Stored so the next initValues can tell a layer change from a reorder.
		mCurrentLayer = layer;
	}
	
	
	@Override
	public void updateMove ( float secondsElapsed, float mCurrentSpeed )
	{
		// Keeps counting from the head start set in initValues.
		runTimes += secondsElapsed;
		double x = this.beginPoint.x, y = this.beginPoint.y;
		// mCurrentSpeed scales each acceleration, so speed 2 doubles the displacement at any time
		// and scale passes 1 sooner.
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
			// isMoveOut limits the exit to one AlphaModifier per run, and a hidden sprite gets
			// none.
			if ( isVisible () && !isMoveOut )
			{
				isMoveOut = true;
				setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
				// Fades alpha from 1 to 0 over GameConfig.MOVE_OUT_TIMES and reports to this
				// sprite's onModifierFinished.
				AlphaModifier mAlphaModifier = new AlphaModifier ( GameConfig.MOVE_OUT_TIMES, 1, 0,
						this );
				registerEntityModifier ( mAlphaModifier );
			}
		}
		
		setAlpha ( ( float ) scale* initAlpha );
		
		x = x - ( enumProp.getLeftTopSize ().x * scale );
		y = y - ( enumProp.getLeftTopSize ().y * scale );
		setPosition ( 0, ( float ) y );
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
		// Alpha and blend go back to defaults before recycling, so reuse starts from a known
		// state.
		setVisible ( false );
		setAlpha ( 1 );
		setBlendFunction ( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		// The cast requires mSceneBase to implement ISceneListener, or it throws.
		final ISceneListener mISceneListener = ( ISceneListener ) mSceneBase;
		mISceneListener.getPoolList ().remove ( this );

		// The pool-list removal happens at once, but recycling is posted to the update thread.
		WSWAndEngineActivity.getInstance ().runOnUpdateThread ( new Runnable ()
		{
			@Override
			public void run ()
			{
				mISceneListener.getPoolRule ().getEntityPool ( enumProp )
						.recyclePoolItem ( PropLineSprite.this );
			}
		} );
	}
	
	@Override
	public boolean isCollisionDetection ( ArrowSpriter mArrowSpriter )
	{
		
		// Always false: this sprite never hits an arrow.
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
		// Unlike the fade finish, this also stops updates and drops any running fade, so that fade
		// no longer reaches onModifierFinished.
		setVisible ( false );
		setIgnoreUpdate ( true );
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
						.recyclePoolItem ( PropLineSprite.this );
			}
		} );
		
		return -1;
	}

}
