/*
 * Moves a target image from a start point toward an end point along an accelerated path, growing
 * in scale, while an interval timer sways it sideways between fixed bounds. initValues resets the
 * state, places the sprite where its speed says it should start and attaches it to a scene layer.
 * updateMove is then called repeatedly to advance along the path. onTick changes the shared
 * mMoveOffset, which both methods pass to GrassAngleTransformationRule to get the horizontal
 * position. moveTargetLast stops the sway and animates the sprite to the end point at scale 1,
 * once per initValues.
 */
package com.rentalio.dartsmaster.entity;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.config.GameConfigPoint;
import com.rentalio.dartsmaster.rule.GrassAngleTransformationRule;
import com.rentalio.dartsmaster.scene.BullseyeModeScene;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class TargetSprite extends BaseMoveEntity implements IUpdatePropAction,IntervalTimer.IntervalTimerListener{
	//移动后显示的箭头
	Sprite move1Sp ;  //在内圈
	Sprite move2Sp ;  //在外圈
	
	//定时器
	private int mMoveDirection;
	private float mMoveDistance;
	private Timer timerMain;
	
	/**
	 * Bound on mMoveOffset: onTick clamps the offset to plus or minus this value and reverses the
	 * direction there.
	 */
	private final float REMOVE_OFFSET = 0.7125f;  //左右移动的最大偏移量
	
	private float mMoveOffset;
	
	public TargetSprite(SceneBase mSceneBase,float pWidth, float pHeight,TextureRegion pTextureRegion,IGameEnum.EnumProp enumProp) {
		super(pWidth, pHeight);
		// Scaling about the top-left corner is why the positioning code subtracts the reference
		// point multiplied by the current scale.
		setScaleCenter(0, 0);
		// -1 marks that the sprite has not yet been attached to a layer; initValues stores the
		// real index.
		mCurrentLayer = -1 ;//表示没有加到子布局中去
		
		isRunUpdateScale = false ; //是否开始加载最后的更新场景的方法,默认不加载
		v0X = 0 ;
		v0Y = 0 ;
		v0S = 0 ;
		mMoveOffset = 0 ;
		// In the bullseye-mode scene only the plain target image is attached and the arrow fields
		// stay null, which initValues and moveCenter test for.
		if (mSceneBase.getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName()))
		{
			Sprite easyTarget = new Sprite(0, 0,pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			attachChild(easyTarget);

		}else {
			//加入移动向量
			TextureRegion move1 = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "move2");
			move1Sp = new Sprite(0, 0,move1, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			move1Sp.setVisible(false);
			// Attached before the target image so it draws beneath it, while move2Sp is attached
			// after and draws on top.
			attachChild(move1Sp);
			
			//加入圆圈
			Sprite easyTarget = new Sprite(0, 0,pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			attachChild(easyTarget);
			
			//加入移动向量
			IGameEnum.EnumProp RingTarget = IGameEnum.EnumProp.RingTarget ;
			TextureRegion move = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "move1");
			move2Sp = new Sprite(0, 0,move, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			move2Sp.setVisible(false);
			attachChild(move2Sp);
		}
	}
	
	

	@Override
	public boolean isCollisionDetection(ArrowSpriter mArrowSpriter) {
		return false;
	}

	@Override
	public float getInitHeight() {
		return 0;
	}

	public void moveLeftOrRight(float interval, float distance, int direction)
	{
		this.mMoveDistance = distance;
		this.mMoveDirection = direction;
		
		this.timerMain = TimeManager.createIntervalTimer(interval, this);
	}
	
	@Override
	public void onTick(IntervalTimer timer) {
		// Example: offset 0.7, distance 0.05 and direction 1 give 0.75, which is clamped to 0.7125
		// and flips the direction to -1, so later ticks move it back.
		this.mMoveOffset += this.mMoveDirection * this.mMoveDistance;
		
		if (this.mMoveOffset >= REMOVE_OFFSET)
		{
			this.mMoveOffset = REMOVE_OFFSET;
			this.mMoveDirection = -1;
		}
		else if (this.mMoveOffset <= -REMOVE_OFFSET) 
		{
			this.mMoveOffset = -REMOVE_OFFSET;
			this.mMoveDirection = 1;
		}
	}

	@Override
	public int clearSprite() {
		return 0;
	}

	public void initValues(SceneBase mSceneBase, int currentLayer,float moveOffset,float GAME_Archer_SpeedTime, float mScale, IGameEnum.EnumProp enumProp,float mCurrentSpeed,boolean isFirstMove) {
		mMoveOffset = moveOffset ;
		PointFloat mBeginPoint = GameConfigPoint.TARGET_CENTER_POINT ;
		
		// The arrows exist only outside bullseye mode; their vertical place follows the difference
		// between this prop's reference y and RingTarget's.
		if (move1Sp != null)
		{
			move1Sp.setVisible(isFirstMove);
			move2Sp.setVisible(isFirstMove);
			//设置间距
			move1Sp.setPosition(71, enumProp.getLeftTopSize().y-IGameEnum.EnumProp.RingTarget.getLeftTopSize().y+357);
			move2Sp.setPosition(106, enumProp.getLeftTopSize().y-IGameEnum.EnumProp.RingTarget.getLeftTopSize().y+369);
		}
		
		setVisible(true);
		isMoveOut = false ;
		isRunUpdateScale = false ;
		this.enumProp = enumProp ;
		runTimes = 0 ;
		endPoint = GameConfigPoint.TARGET_CENTER_END_POINT ;
		this.mSceneBase = mSceneBase ;
		
		v0X = 0 ;
		v0Y = 0 ;
		v0S = 0 ;
		
		initAcceleration(mBeginPoint,GameConfig.TARGET_DEFAULT_SCALE,GameConfig.GAME_TIMES);
		float mCurrentScale = beginScale;
		float mX = beginPoint.x;
		float mY = beginPoint.y;
		
		// Speeds below 100 start the target part way along its path. Speed 60 gives runTimes = 0.4
		// * GAME_TIMES, and with the v0 values at zero each coordinate gets only runTimes² *
		// acceleration / 2. Speeds of 100 or more leave runTimes at 0.
		if (mCurrentSpeed < 100)
		{
			runTimes = (100 - mCurrentSpeed) / 100 * GameConfig.GAME_TIMES ;
			mCurrentScale += v0S * runTimes + ((float) Math.pow(runTimes, 2) * mAccelerationScale / 2) ;
			mX -= v0X * runTimes + ((float) Math.pow(runTimes, 2) * mAccelerationX / 2) ;
			mY += v0Y * runTimes + ((float) Math.pow(runTimes, 2) * mAccelerationY / 2) ;
		}
		//根据移动偏移计算横坐标
		float offy = mY , offx = mX ;
		float offsetX = GrassAngleTransformationRule.Instance.getTargetOffSetX(offx,offy,mMoveOffset) ;
		// Subtracting the prop's reference point times the current scale puts that point, rather
		// than the top-left corner, on the computed path position.
		offsetX -= enumProp.getLeftTopSize().x * mCurrentScale; // 中心点
		float offsetY = offy - enumProp.getLeftTopSize().y * mCurrentScale; // 中心点
		this.setPosition(offsetX, offsetY);
		this.setScale(mCurrentScale);
		// The sprite is attached at index 0 of the layer only when it has no parent, so a reused
		// sprite is not added twice.
		if (!hasParent()) {
			mSceneBase.getScene().getChild(currentLayer).attachChild(this,0);
		}
		mCurrentLayer = currentLayer ;
		
		if (isFirstMove)
		{
			moveCenter(offsetX,offsetY,mCurrentScale) ;
		}
	}

	/**
	 * 定位到中心点
	 * @param offsetX
	 * @param offsetY
	 * @param mCurrentScale
	 */
	private void moveCenter(float offsetX, float offsetY,float mCurrentScale) {
		if (move2Sp != null && move2Sp.isVisible())
		{
			// Positions are set in the target's local space, hence the division by scale. Example:
			// scale 0.5 and offsetX 100 give changePx 92.5 and a local x of 185. That renders at
			// 100 + 185*0.5 = 192.5 = 240 - 190*0.5/2, so the arrow stays at that screen x however
			// the target drifts.
			float changePx = 240 - 190 * mCurrentScale / 2 - offsetX ; //需要移动的距离
			move2Sp.setPosition(changePx / mCurrentScale,move2Sp.getY());
			
			 changePx = 240 - 260 * mCurrentScale / 2 - offsetX ; //需要移动的距离
			move1Sp.setPosition(changePx / mCurrentScale,move1Sp.getY());
		}		
	}



	/**
	 * 更新移动
	 */
	@Override
	public void updateMove(float value, float mCurrentSpeed) //每时间更新位置
	{
		// Position is recomputed from beginPoint and the total elapsed time on each call rather
		// than stepped. Unlike initValues, the accelerations here are multiplied by mCurrentSpeed
		// and the v0 terms are not used.
		runTimes +=  value ; //移动总时间
		
		float mX =  beginPoint.x;
		float mY =  beginPoint.y;
		float mCurrentScale = beginScale;
		mCurrentScale += ((float) Math.pow(runTimes, 2) * mAccelerationScale * mCurrentSpeed / 2) ;
		mX -= ((float) Math.pow(runTimes, 2) * mAccelerationX * mCurrentSpeed / 2) ;
		mY += ((float) Math.pow(runTimes, 2) * mAccelerationY * mCurrentSpeed / 2) ;
		
		//根据移动偏移计算横坐标
		float offy = mY , offx = mX ;
		float offsetX = GrassAngleTransformationRule.Instance.getTargetOffSetX(offx,offy,mMoveOffset) ;
		offsetX -= enumProp.getLeftTopSize().x * mCurrentScale; // 中心点
		float offsetY = offy - enumProp.getLeftTopSize().y * mCurrentScale; // 中心点
		this.setPosition(offsetX, offsetY);
		this.setScale(mCurrentScale);
		
		moveCenter(offsetX,offsetY,mCurrentScale);
	}

	public void moveTargetLast(float moveTime,IEntityModifier.IEntityModifierListener scaleTargetEndListener) {
		// The flag makes this run only once until initValues clears it.
		if (!isRunUpdateScale)
		{
			//先取消定时器
			if (timerMain!=null)
			{
				// Stopping the timer freezes mMoveOffset, so the end x computed below stays valid
				// while the modifiers run.
				TimeManager.destroyTimer(timerMain);
			}
			
			isRunUpdateScale = true ;
			
			//移动最后的位置
			ScaleModifier mScaleModifier = new ScaleModifier(moveTime, this.getScaleX(),1,scaleTargetEndListener);
			
			float x = GrassAngleTransformationRule.Instance.getTargetOffSetX(endPoint.x,endPoint.y,mMoveOffset) ;
			// The reference point is not scaled here because the sprite ends at scale 1.
			x -= enumProp.getLeftTopSize().x;
			float y = endPoint.y -enumProp.getLeftTopSize().y; // 中心点
			MoveModifier mMoveModifier = new MoveModifier(moveTime, this.getX(),x,this.getY(),y) ;
			
			this.registerEntityModifier(mScaleModifier);
			this.registerEntityModifier(mMoveModifier);
		}
	}


	
}
