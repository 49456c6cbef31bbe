/*
 * Runs one round of a darts flight game shared by several mode scenes. Each arrow flies a fixed
 * distance over scrolling grass, clouds and sky items, steered by device tilt and pushed sideways
 * by wind, then lands on a target and is scored. initSceneValues sets timing, configs and the
 * first arrow. nextArrow and startGame rebuild the per-arrow schedules and play a countdown
 * through playReadyGo and handlerMessage 1 to 3, which starts the run. During the run
 * updateMoveArcher, updateMoveAndVolidate and setDistance move the archer and props and bring in
 * the target; landing is scored by calculationTargetRingsReturnDelayTimes, and a fade through
 * handlerMessage 10 or 11 ends in mBlackScreen, which calls nextArrow or gameOver. lstGrass holds
 * every moving entity, mPoolRule supplies pooled sprites, mArrowIndex (1-based) picks the row of
 * each per-arrow config, and mode differences are chosen by comparing getSceneConfig().getName()
 * with subclass simple names.
 */
package com.rentalio.dartsmaster.scene;

import android.graphics.Point;
import android.hardware.SensorEvent;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.config.GameConfigPoint;
import com.rentalio.dartsmaster.entity.AchievementInfo;
import com.rentalio.dartsmaster.entity.AddScoreSprite;
import com.rentalio.dartsmaster.entity.ArrowSpriter;
import com.rentalio.dartsmaster.entity.CloudSprite;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.rentalio.dartsmaster.entity.IUpdatePropAction;
import com.rentalio.dartsmaster.entity.ModeInfo;
import com.rentalio.dartsmaster.entity.PointFloat;
import com.rentalio.dartsmaster.entity.PropLineSprite;
import com.rentalio.dartsmaster.entity.PropSprite;
import com.rentalio.dartsmaster.entity.SkyPropSprite;
import com.rentalio.dartsmaster.entity.TargetSprite;
import com.rentalio.dartsmaster.fireworks.ParticleEffects;
import com.rentalio.dartsmaster.rule.AchievementInfoRule;
import com.rentalio.dartsmaster.rule.GrassAngleTransformationRule;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.rentalio.dartsmaster.rule.PoolRule;
import com.rentalio.dartsmaster.rule.SkyShadowAngleTransformationRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.IntervalTimer.IntervalTimerListener;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text.TextOptions.AutoWrap;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Abstract base for the mode scenes; it gets interval-timer ticks that change the wind, plus scene
 * callbacks for sensor data, pool access, child-scene stops, back presses and engine pauses.
 */
public abstract class BaseModeScene extends SceneBase implements  IntervalTimerListener,ISceneListener{
 
	 
	/**
	 * Flight distance in metres of the current arrow, set by nextArrow; it works out to 200 per
	 * arrow index, e.g. 400 on arrow 2, and decides which layer scheduled grass joins.
	 */
	protected int mArrowMaxHeight;
	/**
	 * Flight time of the current arrow: mArrowIndex times GameConfig.GAME_ARROW_TIMES.
	 */
	protected float mArrowMaxTimes;
	protected PoolRule mPoolRule;
	/**
	 * Scroll multiplier applied to every prop in updateMoveAndVolidate; stopSkill puts it back to
	 * 1 after Acceleration or Deceleration.
	 */
	protected float mCurrentSpeed;
	protected Text txt_windLevel; 
	private int mCurrentWindDirection;//当前风向 1为右  -1为左 
	/**
	 * onTick keeps it within plus or minus column 0 of the arrow's wind row; updateMoveArcher adds
	 * it straight to the archer's x on each update.
	 */
	protected float mCurrentWindValue;//当前风向大小 为 负 按风向转  
 	
	
	/**
	 * Where the countdown text is placed: the distance label at x 152 (137 on the last arrow),
	 * READY and SHOOT at x 99.
	 */
	protected static final Point READY_GO_METER_METER=new Point(152,470);
	protected static final Point READY_GO_METER_GO=new Point(99,470);
	protected static final Point READY_GO_METER_READY=new Point(99,470);
	
	protected Button mSkillSprite;
	/**
	 * Seconds the skill bar has been shrinking; playRemoveSkill resets it to 0 once the bar is
	 * gone.
	 */
	protected float sumSeconds;
	protected Text txt_distance;
	protected Text txt_Score;
	/**游戏说明*/
	protected Text txt_readyGo;
	
	protected boolean isRunKill;//是否正在使用技能
	/**游戏初始背景音乐*/
	protected boolean isRunMusicBg;
 	
	/**
	 * Points for flying through a circle; gold is worth 10, and the doubled skill state multiplies
	 * either by 2 in addScoreMove.
	 */
	protected static final int CIRCLE_SCORE=20;
	protected static final int GOLD_SCORE=10;
	/**
	 * Spacing in metres between distance markers; marker n reads n times 50, so "50m", "100m" and
	 * so on.
	 */
	protected static final int METER_HEIGHT=50;
	protected static final int SKILL_PLAY_TIMES=4;
 	
	/**
	 * Seconds for each countdown step, used for both the grow and fade modifiers in playReadyGo.
	 */
	protected static final float READY_GO_TIMES=0.7f;
	/**
	 * Picked at random as -1 or 1 for each arrow; it sets the starting wind sign, and a moving
	 * target starts in the opposite direction.
	 */
	protected int mRandomDirection; 
	protected static final int ARCHER_CENTER_X=240;
	protected static final int ARCHER_CENTER_Y=524;
 	protected ArrowSpriter mArcherSpriter;
 	/**
 	 * Extra points in Avoidance mode, given as (mArrowIndex + 1) times this, e.g. 150 after arrow
 	 * 2.
 	 */
 	protected static final int AVOIDANCE_EX_SCORE=50;
 	protected IGameEnum.EnumSkill  mSkillType;
	protected boolean isCanUseSkill;//刷新箭 一支箭用一次
	protected boolean isStopSkill;//刷新箭 一支箭用一次 
	protected float mSkillTimes;
	protected TargetSprite easytarget;
 
	/**
	 * Round totals of score, gold and bullseye hits; gameOver saves the score and passes all three
	 * on as a comma-separated string.
	 */
	protected int mSumScore;
	protected int mSumGold;
	protected int mSumTargetCenter;
	/**
	 * Number of distance markers added for the current arrow; nextArrow resets it to 0.
	 */
	protected int mMeterCount;
	protected Text mMeters;
	/**
	 * Grass schedule of {distance, width, prop code} rows, consumed from the front by
	 * loadMoveObject; clouds use {distance, width}.
	 */
	protected ArrayList<float[]> mCurrentGrassConfigs;
	protected ArrayList<float[]> mCurrentCloudConfigs;
	/**
	 * One wind row per arrow: [0] maximum magnitude, [1] change per tick, [2] tick interval in
	 * seconds, [3] starting magnitude.
	 */
	protected ArrayList<ArrayList<String>> mCurrentWindConfigs;
	protected ArrayList<ArrayList<String>> mCurrentGoldConfigs;
	/**
	 * One target row per arrow: [0] width distance, [1] 1 for a moving target, [2] and [3] passed
	 * to moveLeftOrRight.
	 */
	protected ArrayList<ArrayList<String>> mCurrentTargetConfigs; 
	/**
	 * Every entity that scrolls and is checked for collisions, target included; it is also
	 * returned from getPoolList and cleared between arrows by mBlackScreen.
	 */
	protected ArrayList<IUpdatePropAction> lstGrass; 
	protected int mArrowIndex;
	protected Image mGameEnd;
	protected Image mGameWhiteEnd;
	/**
	 * Sky-prop schedule of the current arrow as "distance:runway" or "distance:runway:x" strings;
	 * loadMoveSkyProp removes each entry it places.
	 */
	ArrayList<String>  mGolds;
	protected BaseEntity layerWind;
	/**
	 * Latest accelerometer reading on the axis chosen by onSensorChanged; updateMoveArcher turns
	 * it into sideways motion.
	 */
	protected float mCurrentSensorSize;
	protected String mModeName;
	protected String mNextModeName;
	protected ModeInfoRule mModeInfoRule;
	protected boolean isUnLock;//是否功能解锁
	/**
	 * Score that unlocks the next mode; setScore compares the running total against it while
	 * isUnLock is false.
	 */
	protected int unLockMaxScore;//解锁最大分数
	protected Image mUnLockBar;
	protected ArrayList<AchievementInfo> lstAchievementInfo; //成就 解锁 后换上
	protected Image mUnLockAchievementBar;
	protected AchievementInfoRule mAchievementInfoRule;
	/**
	 * Reset to 0 when SHOOT starts the run.
	 */
	protected float mRunTimes=0f;//游戏运行总时长 
	
	protected String unLockText="";
 
	/**
	 * Set true by handlerMessage 3 and false on landing, shield crash, game over or target miss.
	 */
	boolean isRun;
	/**
	 * Copied into isRun by onChildSceneStop, so it decides whether the run continues after a child
	 * scene closes.
	 */
	protected boolean isPauseRun;
	protected boolean isRunSensor;
	/**
	 * Order matters: initUnLockNextMode sets isUnLock before loadMenuText builds the unlock bar,
	 * and loadMenuText and initLife fill the text fields and life icons that nextArrow writes to.
	 */
	protected void initSceneValues(String modeName,String nextModeName) {
		GameConfig.GAME_TIMES=2.5f;
		if (getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())) {
			GameConfig.GAME_TIMES=1.6f;
		}
		// With GAME_TIMES 2.5 this gives an arrow time of 5 s and a speed of 40, so 200 m per
		// arrow; Bullseye's 1.6 gives 3.2 s and 62.5, which is also 200 m.
		GameConfig.GAME_ARROW_TIMES=GameConfig.GAME_TIMES/5f*10f;
		GameConfig.GAME_ARROW_SPEED=100f/GameConfig.GAME_TIMES;
		isRunMusicBg=false;
		isRun=false;
		isRunKill=false;
		initUnLockNextMode(modeName,nextModeName);
		/**据对象池 规则*/
		mPoolRule=new PoolRule(this);
		loadMenuText();
		mSumGold=0;
		mSumScore=0;
		mSumTargetCenter=0;
		mCurrentSpeed=1f; 
		// All per-mode configs are looked up by the scene's configured name, so a scene's name
		// must match the config keys.
		mCurrentGoldConfigs=GameConfig.gameConfigXMLRule.getModeSceneGolds(getSceneConfig().getName());
		mCurrentWindConfigs=GameConfig.gameConfigXMLRule.getModeSceneWinds(getSceneConfig().getName());
		mCurrentTargetConfigs=GameConfig.gameConfigXMLRule.getModeSceneTargets(getSceneConfig().getName());
		mCurrentCloudConfigs=GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());
		((IActivityListener)WSWAndEngineActivity.getInstance()).registerISceneListener(BaseModeScene.this);
		lstGrass=new ArrayList<IUpdatePropAction>();
		// Must run before nextArrow, which switches one of these icons to tile 1.
		initLife();
 		isCanUseSkill=true;
		mArrowIndex=1; 
		// Starts arrow 1, which also begins the countdown.
		nextArrow();
	 
		onEvent("OnPause"); 
  	}
 
	protected ArrayList<TiledSprite> currentLifeSprites;
	protected TiledTextureRegion mLife;
	/**初始化 体力*/
	private void initLife() {
		// One life icon per arrow, 38 px apart from x 0; each deep-copies the tiled region so
		// switching one icon's tile leaves the others as they are.
		mLife=WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "life");
		currentLifeSprites=new ArrayList<TiledSprite>();
		for (int i = 0; i < GameConfig.GAME_ARROW_MAX; i++) {
			TiledSprite lifeSprite=new TiledSprite(i*38,-10,51,56,mLife.deepCopy(),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
 			currentLifeSprites.add(lifeSprite);
			getEntityManager().getEntity("imgBloodBg").getEntity().attachChild(lifeSprite);
		}
	}
 	/**添加 米 刻度线*/
	private void attachMeters(){
		// Each call adds the next marker 50 m further on; the two calls in startGame give 50m and
		// 100m.
		mMeterCount++;
		int game_height=mMeterCount*METER_HEIGHT;
   		int attachIndex=1;
		// MultiRing and Bullseye put markers on layer 6, the other modes on layer 1.
		if(getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())||
				getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
			attachIndex=6;
		}
		PointFloat mGrassBeginPoint = GrassAngleTransformationRule.Instance.getGrassBeginPoint(7); 
		PointFloat mGrassEndPoint = GrassAngleTransformationRule.Instance.getGrassEndPoint(7);
 
		IGameEnum.EnumProp mEnumProp=IGameEnum.EnumProp.getEnumMeters(BaseModeScene.this);
		// The last argument is 50 for the 50 m marker and 100 for every later one.
		PropSprite mMetersSprite=mPoolRule.getPropSprite(mEnumProp,attachIndex,
				GameConfig.GAME_TIMES,100,mGrassBeginPoint,mGrassEndPoint,(game_height>=100?100:50));
		// A pooled marker may come back with its label already attached, so the label is created
		// only once and after that its text is just updated.
		if(mMetersSprite.getChildCount()==0){
			org.andengine.entity.text.Text mMeters =new org.andengine.entity.text.Text(50, 12, WSWAndEngineActivity.getResourceManager().getFont(this, "smallFontMeter"), game_height+"m", 500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mMetersSprite.attachChild(mMeters);
 		}else{
			((org.andengine.entity.text.Text)mMetersSprite.getChild(0)).setText(game_height+"m");
			
		}
 		lstGrass.add(mMetersSprite);

	}
	
	/**添加 草 */
	private void attachGrass(float widthM,float heightM,IGameEnum.EnumProp grassType,int attachIndex,float maxTimes,float maxHeight){
		// A Line prop is built from two line sprites, a bottom one with factor 1 and a top one
		// from the top points with factor 0.5; any other type is a single prop sprite.
		PointFloat mGrassBeginPoint = GrassAngleTransformationRule.Instance.getGrassBeginPoint(widthM); 
		PointFloat mGrassEndPoint = GrassAngleTransformationRule.Instance.getGrassEndPoint(widthM);
  		if(grassType!=IGameEnum.EnumProp.Line){   
	 		PropSprite mGrassSprite=mPoolRule.getPropSprite(grassType,attachIndex,
	 				maxTimes,maxHeight,mGrassBeginPoint,mGrassEndPoint,heightM);
	  		lstGrass.add(mGrassSprite); 
  		}else{
  	 		PropLineSprite mGrassSpriteBottom=mPoolRule.getPropLineSprite(grassType,attachIndex,
  	 				maxTimes,maxHeight,mGrassBeginPoint,mGrassEndPoint,heightM,1);
  	 		
  	  		lstGrass.add(mGrassSpriteBottom); 
  	 
  	  		mGrassBeginPoint =GrassAngleTransformationRule.Instance.getGrassBeginTopPoint(widthM);
  	  		PointFloat mGrassEndTopPoint=GrassAngleTransformationRule.Instance.getGrassEndTopPoint(widthM);  
  	  		PropLineSprite mGrassSpriteTop=mPoolRule.getPropLineSprite(grassType,attachIndex,
  					maxTimes,maxHeight,mGrassBeginPoint,mGrassEndTopPoint,
  					heightM,0.5f); 
  	  		lstGrass.add(mGrassSpriteTop); 
  		}
 	}

	
	/**添加 白云 */
	private void attachClouds(float widthM,float heightM,int attachIndex,float maxTimes,float maxHeight){
		PointFloat mGrassBeginPoint = GrassAngleTransformationRule.Instance.getCloudBeginPoint(widthM); 
		PointFloat mGrassEndPoint = GrassAngleTransformationRule.Instance.getCloudEndPoint(widthM);

 		// Clouds 15 m or more ahead use the right-hand cloud, nearer ones the left.
 		CloudSprite mGrassSprite=mPoolRule.getCloudSprite(heightM>=15?IGameEnum.EnumProp.CloubRight:IGameEnum.EnumProp.CloubLeft,
 				attachIndex,
 				maxTimes,
 				maxHeight,
 				mGrassBeginPoint,
 				mGrassEndPoint,
 				heightM);
 		lstGrass.add(mGrassSprite);
	 
	}

	/**
	 * Distance flown by the current arrow; nextArrow resets it to 0, and schedule rows are placed
	 * relative to it.
	 */
	protected float currentArcherMi;
	/**添加 按编辑规则 刷新 草 和 白云*/
	public void loadMoveObject(boolean isMoveMeters) { 
		// Nothing is loaded once every arrow is used.
		if(mArrowIndex>GameConfig.GAME_ARROW_MAX) {
 			return;
		}  
		ArrayList<IUpdatePropAction> lstMeters=new ArrayList<IUpdatePropAction>();
		lstMeters.addAll(lstGrass);
 		int index=0;
 		// Rows are consumed from the front; the loop stops at the first row more than 100 m ahead
 		// or not three values long, so later rows wait for a later call.
 		for (int i = 0; i < mCurrentGrassConfigs.size();) {
 			float[] mGrasses=mCurrentGrassConfigs.get(i);
 			if(mGrasses.length!=3||mGrasses[0]-currentArcherMi>100){
 				break;
 			}
			float mHeight=mGrasses[0]-currentArcherMi;
			// Grass before the arrow's flight distance goes on layer 6, grass beyond it on layer
			// 1.
			if(mArrowMaxHeight>mGrasses[0]){	
 				attachGrass(mGrasses[1],mHeight,IGameEnum.EnumProp.getEnumProp((int) mGrasses[2]),6,GameConfig.GAME_TIMES, 100);
 				for ( ;index > lstMeters.size();index++) {
					float meterHeight=lstMeters.get(index).getInitHeight(); 
					if (mGrasses[0] <= meterHeight) {
						if(1<=mCurrentGrassConfigs.size()&&
								mCurrentGrassConfigs.get(1)[0]>=meterHeight){
							getScene().getChild(1).setChildIndex((PropSprite)lstMeters.get(index), 0);
 							break;
                        }
                    }
                }
					
			}else{
	  			
	 			attachGrass(mGrasses[1],mHeight,IGameEnum.EnumProp.getEnumProp((int) mGrasses[2]),1,
	 					GameConfig.GAME_TIMES,100);  
			}
			// Removing the head and leaving i unchanged (the --i and i++ cancel) makes the next
			// pass read the new head.
			mCurrentGrassConfigs.remove(i);
			--i;
			i++;
 		}
		
 		// The cloud list is scanned in full instead of stopping at the first far row; a row not
 		// two values long ends the whole method.
 		if(mCurrentCloudConfigs!=null){
 			for (int i = 0; i < mCurrentCloudConfigs.size();i++) {
 	 			float[] mGrasses=mCurrentCloudConfigs.get(i);
 	 			if(mGrasses.length!=2){
 	 				return;
 	 			}
				float mHeight=mGrasses[0]-currentArcherMi;
 	 			if(mHeight<=100){
 	  				attachClouds(mGrasses[1],mHeight,4,GameConfig.GAME_TIMES,100);
 	  				
 	  				// remove(i--) keeps the index on the element that shifts into the removed
 	  				// slot.
 	  				mCurrentCloudConfigs.remove(i--);
 	  			}
 	 		}
 		}
		
   	}
	/**添加 按编辑规则 刷新 金币*/
 	public void loadMoveSkyProp() { 
		// Two-field entries are gold; three-field entries become a Shield in Avoidance or a Circle
		// in MultiRing, and in other modes they stay in the list.
		for (int i = 0; i < mGolds.size();i++) {
 			String[] mGrasses=mGolds.get(i).split(":"); 
 			if(mGrasses.length==2&&Float.parseFloat(mGrasses[0])-currentArcherMi<=100){
 				float mHeight=Float.parseFloat(mGrasses[0])-currentArcherMi;
    			// Each row is placed once it is within 100 m, e.g. "150:2" when currentArcherMi
    			// reaches 50, as gold on runway 2 at height 100.
    			attachGold(GameConfig.GAME_TIMES,100, Integer.parseInt(mGrasses[1]),mHeight, IGameEnum.EnumProp.getEnumGold(BaseModeScene.this),7);  
				mGolds.remove(i);
				--i;
 			}else if(mGrasses.length==3&&Float.parseFloat(mGrasses[0])-currentArcherMi<=100){
 				if(getSceneConfig().getName().equals(AvoidanceModeScene.class.getSimpleName())){
 	 				float mHeight=Float.parseFloat(mGrasses[0])-currentArcherMi;
 	    			attachGold(GameConfig.GAME_TIMES,100, Integer.parseInt(mGrasses[1]),mHeight, IGameEnum.EnumProp.Shield,7);  
 	   				mGolds.remove(i) ;
 	   				--i;
 	 			}else if(getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())){
 	 				float mHeight=Float.parseFloat(mGrasses[0])-currentArcherMi;
 	    			attachGold(GameConfig.GAME_TIMES,100, Integer.parseInt(mGrasses[1]),mHeight, IGameEnum.EnumProp.Circle,7);  
 	   				mGolds.remove(i);
 	   				--i;
 	 			}
 			}
		}
  	}
	
	/**添加 天空道具
	 * 
	 * @param heightM 高度*/
	protected void attachGold (float game_times,float game_height,int runwayIndex,float heightM,IGameEnum.EnumProp enumProp,
			int attachIndex){
 		// Sky items take their path from the runway index rather than from a width like grass
 		// does.
 		PointFloat mGrassBeginPoint = SkyShadowAngleTransformationRule.Instance.getBeginPoint(runwayIndex);
		PointFloat mGrassEndPoint = SkyShadowAngleTransformationRule.Instance.getEndPoint(runwayIndex);
 
 		SkyPropSprite mSkySprite=mPoolRule.getSkyPropSprite(enumProp,attachIndex,game_times,game_height,
 				mGrassBeginPoint,mGrassEndPoint,heightM);
 		lstGrass.add(mSkySprite);
 	}
	
	protected static final int SPEED_DOUBLE=2;

	
	/**
	 * Does nothing unless a skill is running; otherwise it hides the skill button, undoes the
	 * active skill's effect on the archer and backgrounds, and sets isStopSkill.
	 */
	private void stopSkill(){
 		if(isRunKill){
 			mSkillSprite.hide();
 	   		switch (mSkillType) {
 			case Acceleration:
 				AnimatedImage mAccelerationBg=(AnimatedImage)mEntityManager.getEntity("AccelerationBg"); 
 				mAccelerationBg.getEntity().stopAnimation();
 				mEntityManager.getEntity("AccelerationBg").getEntity().setVisible(false);
 				mArcherSpriter.stopAcceleration();
 				mCurrentSpeed=1f;
 	  		break;	
 			
 			case Twice:
 				mArcherSpriter.stopTwice();
 	   		break;	
 	 		case Deceleration:
 	 			mEntityManager.getEntity("DecelerationBg").getEntity().setVisible(false);
 	  			mArcherSpriter.stopDeceleration(); 
 	  			mCurrentSpeed=1f;
 	  		break;	
 	  		case Protection:
 	  			mArcherSpriter.stopProtection(); 
 	  		break;	
 	  		default:
				break;
			}
 	  		isStopSkill=true; 
		}
 	 
	}
	
	/**新的箭*/
	protected void nextArrow() {
	  	 // destroyTimer also saves the current score, so each new arrow stores the running total.
	  	 destroyTimer();
	  	 // Icons are marked from the right-hand end: arrow 1 switches the last icon, arrow 2 the
	  	 // one before it.
	  	 currentLifeSprites.get(currentLifeSprites.size()-mArrowIndex).setCurrentTileIndex(1);
		txt_windLevel.setText("" );
 		mMeterCount=0; 
		isCanUseSkill=true; 
		if (getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())) {
			((MultiRingModeScene)BaseModeScene.this).initSkill();
		}
		mSkillTimes=0; 
		
 		// For a normal mode, arrow 2 gives 2 times 5 = 10 s and round(10 times 40) = 400 m, which
 		// the distance label shows as "400m".
 		mArrowMaxTimes=mArrowIndex*GameConfig.GAME_ARROW_TIMES;
		mArrowMaxHeight=Math.round((mArrowMaxTimes*GameConfig.GAME_ARROW_SPEED));//Math.round 四舍五入
		txt_distance.setText(mArrowMaxHeight+"m");
		
		
		currentArcherMi=0f;
		// Column 1 of the target row equal to 1 means the target moves sideways.
		boolean isMove=(Integer.parseInt(mCurrentTargetConfigs.get (mArrowIndex-1 ).get(1))==1?true:false);
 	 	IGameEnum.EnumProp mEnumProp=IGameEnum.EnumProp.RingTarget;
		if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
	 		mEnumProp=IGameEnum.EnumProp.RedCenterTarget;
 		}else if(getSceneConfig().getName().equals(AvoidanceModeScene.class.getSimpleName())){
 	 		mEnumProp=IGameEnum.EnumProp.AvoidanceTarget; 
 	 	}else if(getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())){
	 		mEnumProp=IGameEnum.EnumProp.MultiRingTarget; 
 	 	}
		// The target is built once and reset with new values for each arrow.
		if(easytarget==null){
			easytarget= new TargetSprite(BaseModeScene.this,
					400f,
					411f,
					WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "easytarget"),mEnumProp);
		} 
		float targetWidthDistince=Float.parseFloat(mCurrentTargetConfigs.get(mArrowIndex-1).get(0));
  		easytarget.initValues(BaseModeScene.this, 5,
		   		targetWidthDistince,
		   		100,GameConfig.GAME_TIMES,mEnumProp,100,isMove); 
		// arrowGoon moves the archer under layer 4 and shrinks it, so a shrunken archer is moved
		// back under layer 14 at scale 1 before being reset to the start position.
		if(mArcherSpriter==null){
			mArcherSpriter=new ArrowSpriter(BaseModeScene.this,ARCHER_CENTER_X,ARCHER_CENTER_Y, 
			getSceneConfig().getName().equals(MultiRingModeScene.class.getSimpleName())); 
			getScene().getChild(14).attachChild(mArcherSpriter);
		}else{
			if(mArcherSpriter.isScaled()){
				mArcherSpriter.detachSelf(); 
				getScene().getChild(14).attachChild(mArcherSpriter);
				mArcherSpriter.setScale(1f);
			}
			mArcherSpriter.initValues(ARCHER_CENTER_X,ARCHER_CENTER_Y);
		}
 		
		// The schedule is fetched twice, once as the list to fill and once as a template; copies
		// offset by 100 up to 100 + 200 times mArrowIndex are added, so arrow 1 gets the base rows
		// plus copies at +100, +200 and +300.
		mCurrentGrassConfigs=GameConfig.gameConfigXMLRule.getModeSceneGrasses(getSceneConfig().getName());
		
		ArrayList<float[]> mArrayListTemp=GameConfig.gameConfigXMLRule.getModeSceneGrasses(getSceneConfig().getName());
 		for (int i = 100; i <= 100+(mArrowIndex*2*100); i+=100) {
 			for (float[] tmps : mArrayListTemp) {
 				mCurrentGrassConfigs.add(new float[]{tmps[0]+i,tmps[1],tmps[2]});
 			}
		}
		/**云朵*/
		mCurrentCloudConfigs=GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());
		mArrayListTemp=GameConfig.gameConfigXMLRule.getModeSceneClouds(getSceneConfig().getName());
		if(mArrayListTemp!=null){
			for (int i = 100; i <= 100+(mArrowIndex*2*100); i+=100) {
				for (float[] tmps : mArrayListTemp) {
					mCurrentCloudConfigs.add(new float[]{tmps[0]+i,tmps[1]});
				}
			}
		}
	   	// Hidden and taken out of lstGrass so that setDistance adds it back when the arrow nears
	   	// its flight distance.
	   	easytarget.setScale(0f);
 		if(lstGrass.contains(easytarget)){
	 		lstGrass.remove(easytarget);
	   	}
 		isCanUseSkill=false;
		initSkill();
		startGame();
	}
	
	/**游戏开始*/
	protected void startGame(){
 		 // Seeded from the clock; each value, -1 or 1, is equally likely.
 		 mRandomDirection =  (new Random(System.currentTimeMillis()).nextInt(2) == 0) ? -1 : 1;
		 mCurrentWindDirection=mRandomDirection;
		 // Column 3 of the wind row with a random sign, e.g. 2 becomes 2 or -2.
		 mCurrentWindValue=(Float.parseFloat(mCurrentWindConfigs.get(mArrowIndex-1).get(3))*mCurrentWindDirection);
		attachMeters();//开头控制 必须 添加 x米标 记录
  		attachMeters();//开头控制 必须 添加 x米标 记录

  		loadMoveObject(true);
 		// An arrow with no gold row gets no sky items.
 		if(mCurrentGoldConfigs.size()>mArrowIndex-1){//没有配置金币的不添加
			mGolds=mCurrentGoldConfigs.get(mArrowIndex-1);
	  		loadMoveSkyProp( );
 		} 
   		showWind(0);
   		txt_readyGo.setText(mArrowMaxHeight+"M"); 
  		txt_readyGo.getEntity().setPosition(READY_GO_METER_METER.x-((mArrowIndex>=GameConfig.GAME_ARROW_MAX)?15:0),READY_GO_METER_METER.y);
  		// Starts the countdown chain: distance label, then READY, then SHOOT, then the run.
  		playReadyGo(1);
	}
	
	
	/**运行动画
	 * 
	 * @param msgWhat*/
	protected void playReadyGo(final int msgWhat){
 		// The listener is on the scale modifier only, so handlerMessage(msgWhat) fires after
 		// READY_GO_TIMES while the alpha modifier fades the text from 1 to 0 over the same time.
 		IEntityModifierListener readyGoModifier=new IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) { 
				handlerMessage(msgWhat);
			} 
		};
  		ScaleModifier mScaleModifier=new ScaleModifier(READY_GO_TIMES,0.31f,1,readyGoModifier);
  		AlphaModifier mAlphaModifier=new AlphaModifier(READY_GO_TIMES, 1, 0);
   		txt_readyGo.getEntity().registerEntityModifier(mScaleModifier);
   		txt_readyGo.getEntity().registerEntityModifier(mAlphaModifier);
  	
  	}
	
	/**运行时长*/
	protected void autoChangeWind() {//运行结束转换 风向 时长
	  	// Column 2 of the wind row; zero or less creates no timer, so the wind stays at its
	  	// starting value.
	  	float times=Float.parseFloat(mCurrentWindConfigs.get(mArrowIndex-1).get(2));
	  	if(times>0){
	  		timerMain
			= TimeManager.createIntervalTimer(times, BaseModeScene.this);
	  	}
  	}
	/**运行结束转换 风向 时长*/
	protected Timer timerMain;
 	@Override
  	public void onTick(IntervalTimer timer) {
		// Ticks after the last arrow just stop the timer.
		if(mArrowIndex>GameConfig.GAME_ARROW_MAX){
		 	TimeManager.destroyTimer(timerMain);
		 	timerMain=null;
		}else{
	 		
			float oldWindValue=mCurrentWindValue;
	 		// Example: value 2.5, direction 1, step 1 and maximum 3 give 3.5, which is clamped to
	 		// 3 and turns the direction to -1, so the wind swings back and forth between plus and
	 		// minus the maximum.
	 		mCurrentWindValue=mCurrentWindValue+(mCurrentWindDirection)*Float.parseFloat(mCurrentWindConfigs.get(mArrowIndex-1).get(1));
	 		  
			float maxWind=Float.parseFloat(mCurrentWindConfigs.get(mArrowIndex-1).get(0));
	  	 	if(mCurrentWindValue >maxWind){//最大风速
	  	 		mCurrentWindValue=maxWind;
	 	 		mCurrentWindDirection= -1;
			}else if(mCurrentWindValue<-maxWind){ 
				mCurrentWindValue=-maxWind;
	 	 		mCurrentWindDirection= 1;
			}
			showWind(oldWindValue);
		}

	}
	
	protected Image mWindArrow;
    /**
     * 显示风向*/
    void showWind(float oldWindValue){
    	// The wind layer is hidden whenever the wind is exactly 0.
    	if(mCurrentWindValue==0){  
   			layerWind.getEntity().setVisible(false); 
 		}else{
 			layerWind.getEntity().setVisible(true); 
  		}
 		// The arrow is rotated and moved 39 px off its initial x only when the sign changes,
 		// including a change from 0, which is why startGame passes 0 as the old value.
 		if((mCurrentWindValue>0&&oldWindValue<=0)||
				(mCurrentWindValue<0&&oldWindValue>=0)){
	 		mWindArrow.getEntity().setRotationCenter(0f, 35.5f);

			if(mCurrentWindDirection == 1){//向右 风
 	 			mWindArrow.getEntity().setRotation(0);
 	 			mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getInitialX()+39,mWindArrow.getEntity().getY()); 
			 }else{
 	 			mWindArrow.getEntity().setRotation(180);
 	 			mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getInitialX()-39,mWindArrow.getEntity().getY());  
			 }
		}
		 
 		mWindArrow.getEntity().setScaleCenter(0f, 0f);
 		
		// The arrow's length follows the magnitude, e.g. wind 2.5 gives x-scale 0.5.
		mWindArrow.getEntity().setScaleX(Math.abs(mCurrentWindValue)/5f);
		txt_windLevel.setText(Math.abs(mCurrentWindValue)+"");
	  }
	
	/**显示米数
	 * 
	 * @param distance 总距离*/  
	protected void setDistance(int distance){ 
 		
 		// Example on arrow 1 with two markers: at distance 50, 50 + 100 - 100 = 50 reaches 50, and
 		// 200 is at least 150, so the 150m marker is added; markers stop at 200 times mArrowIndex.
 		if(distance+100-mMeterCount*METER_HEIGHT>=METER_HEIGHT){//屏幕 下方 生成 
	 		if((mArrowIndex*2*100>=(mMeterCount +1 ) *METER_HEIGHT)){
 		  		attachMeters();
 		  	} 
		}
  		// The target is added when the arrow is 100 m from its flight distance, e.g. distance 100
  		// on arrow 1; the contains check stops it being added twice.
  		if(!lstGrass.contains(easytarget)&&distance+100>=(mArrowIndex*2*100)){//到达准直线 
   			easytarget.setVisible(true);   
   			volidateTargetMove(-mRandomDirection);
 			lstGrass.add(easytarget);
     		
 		}
 		
  	}
 
	
	/**靶子 是否要移动 移动方向*/
	private void volidateTargetMove( int mDirection){
  			
   		// Only targets whose row has 1 in column 1 move, using columns 3 and 2 as the
   		// moveLeftOrRight arguments.
   		if(Integer.parseInt(mCurrentTargetConfigs.get(mArrowIndex-1).get(1 ))==1){
  	 
	 		easytarget.moveLeftOrRight(Float.parseFloat(mCurrentTargetConfigs.get(mArrowIndex-1).get(3)),
	 				Float.parseFloat(mCurrentTargetConfigs.get(mArrowIndex-1).get(2)),
	  				mDirection);
	 		
		}
  		
	}
	
	
	/**
	 * When a scale modifier carrying this listener ends, the archer leaves its runway, the wind
	 * timer is destroyed and the landing is scored.
	 */
	IEntityModifierListener mScaleTargetEndListener=new IEntityModifierListener(){

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
	  	 	mArcherSpriter.stopRunway();  
    	 	TimeManager.destroyTimer(timerMain);
    	    calculationTargetRingsReturnDelayTimes();
 	    }
	};

	
	/**靶子命中计算*/
	void calculationTargetRingsReturnDelayTimes(){  
	    isRunMusicBg=false;
		if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
			getEntityManager().getEntity("BullseyeModeAccelerationBg").getEntity().setVisible(false);

 		}
	  	// Horizontal offset of the archer from the target, checked against each ring's minX to
	  	// maxX range for the target's prop type.
	  	float mArrowX=mArcherSpriter.getX()-easytarget.getX(); 
	  	
	  	IGameEnum.EnumProp mCurrentEnumProp=(easytarget.getEnumProp());
 	  	for (int i = 0; i < mCurrentEnumProp.getTargetRingsInfos().length; i++) {
 			if(mArrowX>=mCurrentEnumProp.getTargetRingsInfos()[i].getMinX()&&
 					mArrowX<=mCurrentEnumProp.getTargetRingsInfos()[i].getMaxX()){
  				int mBasescore=mCurrentEnumProp.getTargetRingsInfos()[i].getScore();
				if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
					// In Bullseye the ring score is doubled and multiplied by the arrow number,
					// e.g. 25 on arrow 2 gives 100.
					mBasescore=(mBasescore*2)*mArrowIndex;
				 }
	  	 		final int mScore=mBasescore;
		  		IEntityModifierListener mIEntityModifierListener=new IEntityModifierListener(){

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
					 		
						// Any positive multiple of 100 counts as a bullseye; in Bullseye any other
						// score ends the game, and in other modes the round fades to the next
						// arrow.
						if(mScore==100){
  	 		 				hitTargetCenter(mWinnerEntityPlayEnd);//命中靶心
	  	 				}else if(mScore>0&&mScore%100==0){
 	 	 	 				hitTargetCenter(mWinnerEntityPlayEnd);//命中靶心
	  	 				}else if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())&&
	  	 						(mScore%100>0||(mScore==0))){//如果中靶心 不够 射下一箭 
	  	 					gameOver();
	  	 				}else{
	 			  			handlerMessage(10);  // 播放闪烁动画  
	 			  		}
					} 
				};   
  	  			// In Avoidance the ring score has no listener; the delayed bonus below carries the
  	  			// follow-up instead.
  	  			boolean isAvoidanceModeScene=getSceneConfig().getName().equals(AvoidanceModeScene.class.getSimpleName())?true:false;
 	  	 		if(mScore>0){ 
 	 	 			SoundManager.play("shootTarget");
 	  	 		
  	 		 		// A bullseye vibrates for 600 ms, other hits use the default vibration.
  	 		 		if(mScore==100||(mScore>0&&mScore%100==0)){
 	 					if(GameConfig.isVibrate){
 	 						VibratorManager.vibrate(600);
 	 					}
 	 				
  	 	 			}else{
  	 	 				if(GameConfig.isVibrate){ 
 							VibratorManager.vibrate(); 
  						}
  	 	 			}
	 				
 	 				addScoreMove(mScore,(isAvoidanceModeScene?null:mIEntityModifierListener)); 
 	  	 		}else {
		 	 		if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())&&
	 					(mScore%100>0||(mScore==0))){//如果中靶心 不够 射下一箭
				 		 arrowGoon(mIEntityModifierListener);
				 	}
	 	  		}  
 	 	  		
	 	  		if(isAvoidanceModeScene){//躲避模式 延时 额外加分
		 	  		// Half a second later the Avoidance bonus is shown; isRunKill is cleared
		 	  		// around the call because addScoreMove reads it at call time, so the bonus is
		 	  		// never doubled.
		 	  		getScene().registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
			 	  			isRunKill=false;
							addScoreMove((+(mArrowIndex+1)*AVOIDANCE_EX_SCORE),mIEntityModifierListener);
							isRunKill=true;
						}
					}));
			 	}
 	  			stopSkill();
 	  			isRunKill=true;
 	  	   	
 	  		// Only the first matching ring is scored.
 	  		return;
 			}
 		}
  		
  		// A miss in Bullseye ends the game once the arrow has flown off; in other modes it fades
  		// to the next arrow.
  		if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
  			IEntityModifierListener mIEntityModifierListener=new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
			 	  	gameOver(); 	 
 				} 
			};
			arrowGoon(mIEntityModifierListener);
 			return;
 		}
  		stopSkill();
  		arrowGoon(mWinnerEntityPlayEnd);
  		
	}
	/**
	 * Plays the miss sound, moves the archer under layer 4, and for 1 s slides it to the target
	 * centre while shrinking it to 0; the optional listener fires when the shrink ends.
	 */
	private void arrowGoon(IEntityModifierListener mIEntityModifierListener){
 		SoundManager.play("lose");
	 	isRun=false; 
	 	mArcherSpriter.detachSelf();
 		getScene().getChild(4).attachChild(mArcherSpriter);
 		mArcherSpriter.goOn();
  		MoveModifier mMoveModifier=new MoveModifier(1, 
		   	 		mArcherSpriter.getX(), GameConfigPoint.TARGET_CENTER_POINT.x,
		   	 		mArcherSpriter.getY(), GameConfigPoint.TARGET_CENTER_POINT.y
   		);
 		ScaleModifier mScaleModifier;
 		if(mIEntityModifierListener!=null){
 			mScaleModifier=new ScaleModifier(1,1f, 0f,mIEntityModifierListener);
 		}else{
 			mScaleModifier=new ScaleModifier(1,1f, 0f);
 		}
   		mArcherSpriter.registerEntityModifier(mMoveModifier);
 		mArcherSpriter.registerEntityModifier(mScaleModifier);
		
		
	}
  
	/**更新利箭位置
	 * 
	 * @param pSecondsElapsed 经过时间
	 * @param mWindValue 风力*/
	protected void updateMoveArcher(float pSecondsElapsed,float mWindValue ){
		
		// Example: x 240, 0.02 s elapsed, reading 4.9 and wind 1 give 240 - 1440 times 0.02 times
		// 0.5 + 1 = 226.6; wind is added per update, not scaled by time.
		float windOffset=-mWindValue;  
		if(mArcherSpriter!=null){    
	  	 	float mCurrentX=(mArcherSpriter.getX()-((1440f*pSecondsElapsed)*mCurrentSensorSize/9.8f)-windOffset);
  	 		// The archer stays between x 54 and 426.
  	 		if(mCurrentX<=54){//最小 
	   	 		mCurrentX=54;
 			}else if(mCurrentX>=426){//最大 
	   	 		mCurrentX=426;
 			}
	   	 	mArcherSpriter.setPosition(mCurrentX,mArcherSpriter.getY());
	   		
	   		IGameEnum.EnumRunway mEnumRunway;
	 		//改变 轨道
	   		if(mCurrentX<=160){
	 			 mEnumRunway=IGameEnum.EnumRunway.RunwayLeft;
	 		}else if(mCurrentX<=320){
	 			mEnumRunway=IGameEnum.EnumRunway.RunwayCenter;
	 		}else{
	 			mEnumRunway=IGameEnum.EnumRunway.RunwayRight;
	 			
	 		}
	   		mArcherSpriter.changeToRunway(mEnumRunway);
	   		
		}
		
	}
	
	/**更新草/金币 移动 并 检查碰撞*/
	protected  void updateMoveAndVolidate(float pSecondsElapsed){   
		// Moves every entity by speed times elapsed time, then applies its prop type's collision
		// rule; other types only move.
		for (int i = 0; i < lstGrass.size(); i++) {
	   		
   			lstGrass.get(i).updateMove(mCurrentSpeed*pSecondsElapsed,1);
	 		boolean isCollision;
			switch (lstGrass.get(i).getEnumProp()) {
			case Circle:
 				// A circle scores only on the update in which its isVolidate first turns true
 				// while the archer collides with it.
 				boolean isCollisionOld=(lstGrass.get(i).isVolidate());
				isCollision=(lstGrass.get(i).isCollisionDetection(mArcherSpriter));
		 		if(!isCollisionOld&&lstGrass.get(i).isVolidate()&&isCollision){
		  			eatSkyProp(lstGrass.get(i));
			 	}
			break; 
			case Shield://防护盾
 				// When a shield becomes valid, touching it crashes the arrow and shows the white
 				// fade; otherwise it is passed to eatSkyProp.
 				boolean isCollision2Old=(lstGrass.get(i).isVolidate());
				isCollision=(lstGrass.get(i).isCollisionDetection(mArcherSpriter));
		 		if(!isCollision2Old&&lstGrass.get(i).isVolidate()){
		 			if (!isCollision ) {
		 	 			eatSkyProp(lstGrass.get(i)); 
   	 				}else{//碰到 直接 死亡
		   	 			isRun=false;
 		  	 		   	mArcherSpriter.playDown();
		   	 			stopSkill(); 
		   	 			handlerMessage(11);
		  			}
		   		}
			break;
			case Gold:
			case HitGold: 
 				// Gold is collected on any update where it collides with the archer.
 				isCollision=(lstGrass.get(i).isCollisionDetection(mArcherSpriter));
	 			if (isCollision) {
		 			eatSkyProp( lstGrass.get(i));
		 		}
	  		break;
			default:
				break;
			}
 		}//end for 
  
		
	}
 
	
	/**初始化解锁下一个模式支持
	 * @mModeName 当前模式名称
	 * @nextModeName 下一个模式名称  为null  表示 不解锁任何 的最后一个模式*/
	private void initUnLockNextMode(String modeName, String nextModeName) {


		// A null next name means there is nothing left to unlock; otherwise the next mode's start
		// score and message are stored while it is still locked.
		mModeName=modeName;
		mNextModeName=nextModeName;
		mAchievementInfoRule=new AchievementInfoRule(WSWAndEngineActivity.getInstance());
		lstAchievementInfo=mAchievementInfoRule.getNoStartAchievements(modeName);
 		mModeInfoRule=new ModeInfoRule(WSWAndEngineActivity.getInstance());
		if (nextModeName==null) {
			  isUnLock=true;
		}else {
			ModeInfo info=mModeInfoRule.getModeInfo(mNextModeName);
			if (!info.isStart()) {
				isUnLock=false;
				unLockMaxScore=info.getStartScore();
				unLockText=info.getStartMessage()+GameConfig.unlockName;
			}else {
				isUnLock=true;
			}
		}
 	 
	 
	}
	
	/**加载主菜单文字*/
	private void loadMenuText(){
		// Looks up the fixed UI entities; the countdown text is black, except white in Bullseye.
		txt_windLevel=  (Text)mEntityManager.getEntity("txt_windLevel"); 
		
		txt_distance= (Text) mEntityManager.getEntity("txt_distance");
		txt_Score=(Text)mEntityManager.getEntity("txt_Score"); 
 		txt_readyGo=(Text) mEntityManager.getEntity("txt_readyGo"); 
		if (!getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())) {
			txt_readyGo.getEntity().setColor(0, 0, 0);
			
		}else{
			txt_readyGo.getEntity().setColor(1, 1, 1);
			
		}
 	
 	// The wind arrow is raised 50 px and the wind layer placed at (0, 150).
 	mWindArrow=(Image) mEntityManager.getEntity("windarrow");
 	mWindArrow.getEntity().setPosition(mWindArrow.getEntity().getX(), mWindArrow.getEntity().getY()-50);
 	 layerWind=mEntityManager.getEntity("layerWind");
 	 layerWind.getEntity().setPosition(0,150);
     
 	mGameEnd =(Image) mEntityManager.getEntity("gameend");
 	mGameWhiteEnd=(Image) mEntityManager.getEntity("whitebg");
 	
	   Point unlockTextPoint=GameConfigPoint.UNLOCK_POINT; 
 	//需要解锁
	  if (!isUnLock) {
		mUnLockBar=(Image) mEntityManager.getEntity("unlockbar");
		 
			org.andengine.entity.text.Text mMeters =new org.andengine.entity.text.Text(unlockTextPoint.x, unlockTextPoint.y, WSWAndEngineActivity.getResourceManager().getFont(this, "unlockbar"), unLockText, 500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mMeters.setAutoWrap(AutoWrap.WORDS);
			mMeters.setAutoWrapWidth(300);
	 		mUnLockBar.getEntity().attachChild(mMeters);
	 		
  	 }  	
 		// The achievement bar always gets an empty text as child 0, which unLockAchievement later
 		// fills in.
 		mUnLockAchievementBar=(Image) mEntityManager.getEntity("achievementbar");
 		org.andengine.entity.text.Text mAMeters =new org.andengine.entity.text.Text(unlockTextPoint.x, unlockTextPoint.y, WSWAndEngineActivity.getResourceManager().getFont(this, "unlockbar"), "", 500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
 		mAMeters.setAutoWrap(AutoWrap.WORDS);
 		mAMeters.setAutoWrapWidth(300);
  	 	mUnLockAchievementBar.getEntity().attachChild(mAMeters);
  	 	
	    
	  
	}
	
	 /**游戏结束*/
	protected void gameOver() { 
			isRun=false;
 			// Format is score, gold, bullseyes, e.g. "340,5,2".
 			GameConfig.gameOverParms=mSumScore+","+mSumGold+","+mSumTargetCenter;
 		 	mModeInfoRule.saveScore(mModeName, mSumScore);
 		 	transitScene(GameOverScene.class);
	}

	
	protected static final int mHitScore=2;//每个元素 命中后需要 加的积分
 	protected static final String SCORE_DOUBLE_STRING="*2";
	
	 /**接触天空 道具
	  * @param skyProp*/
	protected void eatSkyProp(IUpdatePropAction skyProp) {
		// Gold adds 10 and updates the gold achievement, circles add 20; other types add nothing,
		// so no score animation is shown.
		int addScore=0;
		 
 	   switch (skyProp.getEnumProp()) { 
	   case Gold: 
	   case HitGold: 
 		   SoundManager.play("gold_click");
	   		mSumGold++;
 			unLockAchievement(IGameEnum.EnumAchievement.Gold, mSumGold);
   			addScore= GOLD_SCORE;
		break;  
	   case Circle: 
  		   SoundManager.play("crossCircle");
 		   addScore=CIRCLE_SCORE;
		break; 
	    default:
 
		break;
	}
 	   if(addScore!=0){
		   addScoreMove(addScore,null);  
 	   }
 }
	
	private void addScoreMove(final int addScore,IEntityModifierListener mIEntityModifierListener){
		float xStart=170;
		float xEnd=300;
 		float yStart=300;
		float yEnd =729;
  		// Read now rather than when the animation ends, so a skill that ends mid-animation does
  		// not change the doubling.
  		final boolean addScoreDouble=isRunKill;
		 
		final AddScoreSprite txt_addScore=mPoolRule.getAddScoreSprite();
 		// The label reads like "+20" or "+20*2" when doubled.
 		txt_addScore.initValue("+"+(addScoreDouble?(Integer.toString(addScore)+SCORE_DOUBLE_STRING):Integer.toString(addScore)));

 		ScaleModifier mScaleModifier =new ScaleModifier(0.2f, 0.5f, 1);
  		DelayModifier mDelayModifier=new DelayModifier(0.1f); 
		ScaleModifier mScaleModifier2 =new ScaleModifier(0.2f, 1, 0.3f);

  		// The label grows from 0.5 to 1 in 0.2 s, waits 0.1 s, then shrinks to 0.3 in 0.2 s.
  		txt_addScore.registerEntityModifier(new SequenceEntityModifier(mScaleModifier,mDelayModifier,mScaleModifier2));


 
		DelayModifier mDelay=new DelayModifier(0.3f);
   		
		
  		// After 0.4 s of delays it flies from (170, 300) to (300, 729) in 0.2 s, so the points are
  		// added about 0.6 s after the call.
  		MoveModifier mMoveModifier= new MoveModifier(.2f, xStart, xEnd, yStart,yEnd,new IEntityModifier.IEntityModifierListener() {  
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
 				// A doubled label adds twice the points, e.g. 40 for "+20*2".
 				setScore(addScoreDouble?(addScore*SPEED_DOUBLE):addScore,mIEntityModifierListener);
 				txt_addScore.initValue(""); 
 				txt_addScore.setVisible(false);
 				// The label is cleared and hidden before going back to the AddScore pool for
 				// reuse.
 				mPoolRule.getEntityPool(IGameEnum.EnumProp.AddScore).recyclePoolItem( txt_addScore);
 			} 
		});
 
  	  	txt_addScore.registerEntityModifier(new SequenceEntityModifier(mDelay,mDelayModifier,mMoveModifier));
	  
	}
	 
	/**加分数*/
	protected void setScore(final int addScore,final IEntityModifierListener mIEntityModifierListener){
		// The score text pulses from 1 to 1.3 to 0.7; only then is the total updated, and a final
		// 1.3 to 1 step carries the caller's listener, so follow-up flow waits for the new score
		// to show.
		ScaleModifier mScaleModifier1=new ScaleModifier(0.1f,1,1.3f);
		ScaleModifier mScaleModifier2=new ScaleModifier(0.1f,1.3f,0.7f,new IEntityModifierListener() { 
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {  
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) { 
				mSumScore+=addScore; 
				txt_Score.setText(mSumScore+"");
				ScaleModifier mScaleModifier2;
 				if(mIEntityModifierListener!=null){
	 				mScaleModifier2=new ScaleModifier(0.1f,1.3f,1,mIEntityModifierListener);
 				}else{
	 				mScaleModifier2=new ScaleModifier(0.1f,1.3f,1);
	  	 		}
				txt_Score.getEntity().registerEntityModifier(mScaleModifier2);
				// Crossing the threshold once starts the next mode and shows the unlock bar;
				// isUnLock stops it repeating.
				if (mSumScore>=unLockMaxScore&&!isUnLock) {//解锁 下一个  模式
					mModeInfoRule.modeStart(mNextModeName);
					isUnLock=true;
					playUnLock(mUnLockBar); 
	 			}
 				unLockAchievement(IGameEnum.EnumAchievement.Score, mSumScore);

			} 
		});
  	   	
		txt_Score.getEntity().registerEntityModifier(new SequenceEntityModifier(mScaleModifier1,mScaleModifier2)); 
  	}
	/**
	 * Shared follow-up that starts the end-of-arrow fade.
	 */
	IEntityModifierListener mWinnerEntityPlayEnd=new IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) { 
     		handlerMessage(10);
  		} 
	};
	
	/**
	 * Plays twelve bursts 0.25 s apart, cycling through patterns 1, 2 and 3 from 0 to 2.75 s, then
	 * starts the end-of-arrow fade at 3.25 s.
	 */
	protected  void hitTargetCenter(IEntityModifierListener mWinnerEntityPlayEnd){
 
  		SoundManager.play("winner");
 		mSumTargetCenter++;
  		float times=0;
   		playParticle(1);
  		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
 				playParticle(2);
 			}
		})); 
 		
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				playParticle(3);
 			}
		})); 
 		 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				playParticle(1);
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				playParticle(2);
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
			 	playParticle(3);
	 		}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
 				playParticle(1);
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
 			  	playParticle(2);
				 
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				playParticle(3);
   			}
		}));
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
 			  	playParticle(1);
				 
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
 				playParticle(2);
				 
 			}
		})); 
 		times+=0.25;
 		getScene().registerUpdateHandler(new TimerHandler(times,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				playParticle(3);
 			}
		})); 
 		getScene().registerUpdateHandler(new TimerHandler(times+0.5f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				handlerMessage(10);
 			}
		}));  
		unLockAchievement(IGameEnum.EnumAchievement.Hit,mSumTargetCenter);
	}
	 
	private void playParticle(int what){
 		// Pattern 1 uses the first point, 2 the second, 3 the last two, and 4 all four; other
 		// values draw nothing.
 		Point[] particles={
 				 new Point(100, 260),
  	  	 		 new Point(180,160),
 				 new Point(240,100),
	  			 new Point(340, 220)
		};   
		 
  	  	switch (what) {
		case 1: addParticle(particles[0]);break;
 		case 2: addParticle(particles[1]); break;
 		case 3: addParticle(particles[2],particles[3]); break;
		case 4: addParticle(particles);     break;
		default:
			break;
		}
  	}
	
	private void addParticle(Point...particles){
		// Each point gets seven particles on layer19: the centre, 10 px left and right, and the
		// four 5 px diagonals.
		for (Point point : particles) {
 			int x=point.x;
 			int y=point.y;
 			ParticleEffects.drawParticle(new Point(x, y),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x-10, y),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x+10, y),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x-5, y-5),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x-5, y+5),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x+5, y+5),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 			ParticleEffects.drawParticle(new Point(x+5, y-5),getEntityManager().getEntity("layer19").getEntity(), mPoolRule);
 		}
 	}

	/**
	 * 1 and 2 chain the countdown (READY, then SHOOT), 3 starts the run, 10 fades out after
	 * landing, 11 fades to white after a shield crash.
	 */
	private void handlerMessage(int what) {
		switch (what) { 
		case 1:
  		  txt_readyGo.setText("READY");
   		  txt_readyGo.getEntity().setPosition(READY_GO_METER_READY.x,READY_GO_METER_READY.y);

 		  playReadyGo(2);
 		  
 		break;
		case 2:
 
	  		txt_readyGo.getEntity().setPosition(READY_GO_METER_GO.x,READY_GO_METER_GO.y);
	  		txt_readyGo.setText("SHOOT"); 

	  		playReadyGo(3);
	  		
		break;
		case 3: 
			txt_readyGo.setText("");
 			SoundManager.play("shoot");
 	   		// Starting the run turns on the sensor and wind timer and resets the skill state and
 	   		// run time.
 	   		isRunSensor=true;
   			runSensorEventListener(true);
 	   		isRunMusicBg=true;
 			isCanUseSkill=true;
			isRunKill=false;
			isStopSkill=false;
			initSkill();
			isRun=true; 
	  		mRunTimes=0f;
 	  	  	autoChangeWind();
 			if(getSceneConfig().getName().equals(BullseyeModeScene.class.getSimpleName())){
 				getEntityManager().getEntity("BullseyeModeAccelerationBg").getEntity().setVisible(true);
 	 	 
 	 		}
  		break;
 		// The black overlay fades in over 1 s and mBlackScreen fires when it is fully shown.
 		case 10:
 			isRunSensor=false;
  			runSensorEventListener(false);
 			
 			mGameEnd.getEntity().setVisible(true);
 			  
 			AlphaModifier showModifity=new AlphaModifier(1.f, 0.0f, 1.0f,mBlackScreen);
  			// If another arrow remains, the overlay then fades back out over the new arrow; after
  			// the last arrow it stays shown.
  			if((mArrowIndex+1)<=GameConfig.GAME_ARROW_MAX){
	  			AlphaModifier hideModifity=new AlphaModifier(1.f, 1f, 0.0f);
	  			 
  	 	 		mGameEnd.getEntity().registerEntityModifier(new SequenceEntityModifier(showModifity,hideModifity));
  	  		}else{ 
	 	  		 
 	  			mGameEnd.getEntity().registerEntityModifier(new SequenceEntityModifier(showModifity)); 
  			} 
   		break;
  		case 11: 
  			isRun=false;
   			// Time stays paused until mBlackScreen resumes it.
   			TimeManager.pause();
  	  		isRunSensor=false;
  			runSensorEventListener(false);
   			mGameWhiteEnd.getEntity().setVisible(true);
   			 
   			AlphaModifier showModifity2=new AlphaModifier(1.f, 0.0f, 1.0f,mBlackScreen);
   			if((mArrowIndex+1)<=GameConfig.GAME_ARROW_MAX){
		 
	  			AlphaModifier hideModifity2=new AlphaModifier(1.f, 1f, 0.0f);
	  			 
   	 	 		mGameWhiteEnd.getEntity().registerEntityModifier(new SequenceEntityModifier(showModifity2,hideModifity2));
   	  		}else{ 
	 	  		 
   	  			mGameWhiteEnd.getEntity().registerEntityModifier(new SequenceEntityModifier(showModifity2)); 
   			} 
   	  		break;
  		}
		
		
	}
 
	
 	/**
 	 * Runs when an end fade is fully shown: advances to the next arrow, resumes the timers and
 	 * archer, and either clears the scene and starts the next arrow or ends the game.
 	 */
 	IEntityModifierListener mBlackScreen=new IEntityModifierListener() { 
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {  
 			 
			mArrowIndex++;
  			TimeManager.resume();
  	  		mArcherSpriter.resume(); 
			if(mArrowIndex<=GameConfig.GAME_ARROW_MAX){
				for (int i = 0; i < lstGrass.size();) {
					// Clouds are hidden before their entry is cleared.
					if(lstGrass.get(i) instanceof CloudSprite){
						((CloudSprite)lstGrass.get(i)).setVisible(false);
					}
 					// The index advances by clearSprite()'s return value plus one.
 					i = i + lstGrass.get(i).clearSprite() + 1;
 				}
				 
	  	 		nextArrow();
	 	  	}else if(mArrowIndex>GameConfig.GAME_ARROW_MAX){//游戏结束
 	  	 	  	gameOver();
	  	  	}  
	 	}
	};
	 
	/**解锁 成就    金币 得分 命中靶心数*/
	protected void unLockAchievement(IGameEnum.EnumAchievement mEnumAchievement,int count){
  	 	// Marks the first not-yet-started achievement of this type whose required count is at most
  	 	// count, saves it and shows the banner.
  	 	for (AchievementInfo info:lstAchievementInfo) { 
  	 		if(info.isStart()){//已经解锁的成就
 	 			continue;
 	 		}
  	 		if(!info.getStartType().equals(mEnumAchievement.toString())){//是否和成就类型 一样
 	 			continue;
 	 		}
  	 		
 	 		if(info.getStartCount()>count){//成就是否达到
 	 			continue;
 	 		}
  	 		
			mAchievementInfoRule.startAchievement(info.getId());
 			info.setStart(true);
 			
 		 	org.andengine.entity.text.Text mText= (org.andengine.entity.text.Text)(mUnLockAchievementBar.getEntity().getChild(0));
			mText.setText(info.getStartMessage());
 			playUnLock(mUnLockAchievementBar); 
 			// At most one achievement is shown per call; any other one due is picked up on a later
 			// call.
 			break;
  		}
 			
		 
	}
	
	/**
	 * The banner slides in from x 480 to 22 in 1 s, blinks twice over 1 s, stays 2.5 s, slides out
	 * to -420 in 1 s and is hidden, 5.5 s in all.
	 */
	private void playUnLock( final Image mMenuImage) {
		mMenuImage.getEntity().setVisible(true);
		
		Sprite sp=mMenuImage.getEntity();
		MoveXModifier amshow = new MoveXModifier(1,480,22);
		AlphaModifier co1 = new AlphaModifier(0.25f, 1, 0);
		AlphaModifier co2 = new AlphaModifier(0.25f, 0, 1);
		AlphaModifier co3 = new AlphaModifier(0.25f, 1, 0);
		AlphaModifier co4 = new AlphaModifier(0.25f, 0, 1);
		DelayModifier dm  = new DelayModifier(2.5f);
		MoveXModifier amhide = new MoveXModifier(1,22,-420,new IEntityModifierListener() { 
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mMenuImage.getEntity().setVisible(false);
			}
		});
		sp.registerEntityModifier(new SequenceEntityModifier(amshow,co1, co2, co3, co4,dm,amhide));

	}
		
	@Override
	public PoolRule getPoolRule() {
	  	return mPoolRule;
	}

	@Override
	public ArrayList<IUpdatePropAction> getPoolList() {
		return lstGrass;
	}

 
	@Override
	public void onSensorChanged(SensorEvent event) {
 	  // Uses axis 0 when sensor_Direction is 1 and axis 1 when it is -1; any other value leaves
 	  // the reading unchanged.
 	  if(GameConfig.sensor_Direction==1){//根据手机 横竖 屏取不同的 值
   		mCurrentSensorSize=event.values[0];
 	   }else if(GameConfig.sensor_Direction==-1){//根据手机 横竖 屏取不同的 值
    	   mCurrentSensorSize=event.values[1];
	   }
  }
    
	 @Override
	    public void onStop(){
 	 	 // Also saves the score, then drops the target, archer and pool and stops the sensor.
 	 	 destroyTimer();
  	 		easytarget =null;
	 		mArcherSpriter=null;
	 		
 	 	 	
	    	mPoolRule=null;
  	    	 
   	    	runSensorEventListener(false);
    
	    }  
	
	 /**摧毁时单*/
	protected void destroyTimer() {
   		// Besides stopping the wind timer this saves the current score for the mode.
   		if(timerMain != null){
	    	 TimeManager.destroyTimer(timerMain); 
	    	 timerMain=null;
	    }
		mModeInfoRule.saveScore(mModeName, mSumScore);
	}

	 @Override
		public void onChildSceneStop(String child){
   		  super.onChildSceneStop(child);
   		  // Resumes the run state that was in place when the child scene opened, including the
   		  // sensor.
   		  isRun=isPauseRun;
 		  if(mArcherSpriter!=null){
 			  mArcherSpriter.resume();
 		  }
	   	  runSensorEventListener(isRunSensor);
 		}
	    @Override
	    public boolean onPressBack(){
	       	// Back goes to an open child scene first; otherwise it raises "OnPause" and reports
	       	// the press as handled.
	       	if (mCurrentChildScene != null) {
	    	   return mCurrentChildScene.onPressBack();
	    	}else{
	    		onEvent("OnPause");  
	  	 		return true;
	    	}
 	     }
 
	 @Override
	public  void onEnginePaused() {
  		// Pausing the engine raises "OnPause" only when no child scene is open.
  		if (mCurrentChildScene == null) { 
  	 	  	   onEvent("OnPause");   
 	   }
	}
	   
	void runSensorEventListener(boolean isRunSensor){ 
 		((IActivityListener)WSWAndEngineActivity.getInstance()).runSensorEventListener(isRunSensor);
  	}
	 
	   /**根据技能刷新 技能栏*/

	protected void playRemoveSkill(float pSecondsElapsed){
		// Shrinks the skill bar at 27 units per second from 108, so it empties after 4 s, e.g. 0.5
		// s in gives height 94.5.
		if (!isRunKill) {
 			return;
		}
		if (mSkillSprite==null) {
 			return;
		}
   		sumSeconds +=pSecondsElapsed;
  		float mStep=27f*pSecondsElapsed;
		Sprite mSprite=(Sprite) mSkillSprite.getEntity();
    	// When the height reaches 0 the bar reference is dropped, so later calls return early
    	// until a new skill sets it.
    	if ((108-sumSeconds*27f)<=0) {  
     		mSkillSprite=null;
			sumSeconds = 0;
  	 	}else {
  	 		mSprite.setPosition(mSprite.getX(), mSprite.getY()+mStep);
    		mSprite.setHeight((108-sumSeconds*27f));

	  		// Moving the sprite down and the texture top down by the same step trims the bar from
	  		// the top while its bottom edge stays fixed.
	  		mSprite.getTextureRegion().setTextureY(mSprite.getTextureRegion().getTextureY()+mStep);	
  			mSprite.getTextureRegion().setTextureHeight((108-sumSeconds*27f));
 			mSprite.setFlippedHorizontal(false); 
 	 	}
    }
	 
}
