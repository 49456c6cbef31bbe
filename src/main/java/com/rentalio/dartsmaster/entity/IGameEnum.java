/*
 * Game enumerations: prop kinds with their anchor offsets and, for targets, ring tables; runway
 * slots with fixed values; skills; and achievement kinds. The prop helpers map level type codes
 * and the current scene's name to prop kinds.
 */
package com.rentalio.dartsmaster.entity;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * 包名 com.rentalio.dartsmaster.entity
 * 接口类 游戏枚举
 */
public interface IGameEnum {
	/**
	 * 枚举：飞行道具
	 */
	public enum EnumProp {
		Smoke(0,0),
		Particle(0,0),
		AddScore(0,0),
		//内容显示枚举
		Grass1(25,94),
		Grass2(46,98),
		Grass3(222,210),
		Grass4(46,64),
		Grass5(49,143),
		Floor1(78,38),
		Floor2(78,38),
		Floor3(42,18),
		Line(240,8),
		HitGrass1(70,21),
		HitGrass2(40,35),
		HitGrass3(60,37),
		CloubLeft(164,46),
		CloubRight(92,30),		
		//1米精灵
		Meters(112,68),
		//打远精灵
		HitMeters(112,68),
		//金币精灵
		Gold(60,60),
		//打远金币精灵
		HitGold(60,60),
		//防护罩
		Shield(60,60),
		//加速区
		Circle(60,60),
		//分圆目标
		RingTarget(200,168,getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		//回避复合目标
		AvoidanceTarget(200,322,getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		//分圆多环复合目标
		MultiRingTarget(200,257,getTargetRingsInfos("52,85,20;85,118,40;118,151,60;151,182,80;182,219,100;219,250,80;250,283,60;283,316,40;316,349,20")),
		//红心分圆目标
		RedCenterTarget(200,168,getTargetRingsInfos("52,182,0;182,219,100;219,349,0")),
		;

		private EnumProp(int mToLeft, int mToTop) {
			this.toLeft = mToLeft;
			this.toTop = mToTop;
		}
		private EnumProp(int mToLeft, int mToTop,TargetRingsInfo[] mTargetRingsInfos) {
			this.toLeft = mToLeft;
			this.toTop = mToTop;
			this.targetRingsInfos = mTargetRingsInfos;
		}
		private int toLeft;
		private int toTop;
		private TargetRingsInfo[] targetRingsInfos;
		
		/**
		 * Parses semicolon-separated groups of comma-separated integers; the group "52,85,20"
		 * becomes TargetRingsInfo(20, 52, 85), third number first. A group with fewer than three
		 * numbers, or a non-integer, throws while the enum initialises, which leaves the whole
		 * enum unusable.
		 */
		private static TargetRingsInfo[] getTargetRingsInfos(String args){
			String[] splitStrings = args.split(";");
			TargetRingsInfo[] targetRingsInfos = new TargetRingsInfo[splitStrings.length];
			for (int i = 0; i < splitStrings.length; i++) {
				String[] info = splitStrings[i].split(",");
				targetRingsInfos[i] = new TargetRingsInfo(
						Integer.parseInt(info[2]), Integer.parseInt(info[0]),Integer.parseInt(info[1]));
			}
			return targetRingsInfos;
		}

		/**
		 * Returns a new Point each call, so a caller changing it leaves the enum's offsets intact.
		 */
		public Point getLeftTopSize() {
			return new Point(toLeft, toTop);
		}

		/**
		 * Codes 2 to 9 and 11 to 13 have their own kinds; 1, 10 and any other code fall back to
		 * Grass1.
		 */
		public static EnumProp getEnumProp(int typeMark) {
			EnumProp enumprop;
			switch (typeMark) {
			
			case 2:
				enumprop = EnumProp.Grass2;
				break;
			case 3:				
				enumprop = EnumProp.Grass3;
				break;
			case 4:				
				enumprop = EnumProp.Grass4;
				break;
			case 5:				
				enumprop = EnumProp.Grass5;
				break;
			case 6:				
				enumprop = EnumProp.Floor1;
				break;
			case 7:				
				enumprop = EnumProp.Floor2;
				break;
			case 8:				
				enumprop = EnumProp.Floor3;
				break;
			case 9:				
				enumprop = EnumProp.Line;
				break;
			case 11:
				enumprop = HitGrass1;
				break;
			case 12:
				enumprop = HitGrass2;
				break;
			case 13:
				enumprop = HitGrass3;
				break;
			default:
				enumprop = EnumProp.Grass1;
				break;
			}
			return enumprop;
		}
		public static EnumProp getEnumMeters(SceneBase mSceneBase) {
			// Exact, case-sensitive match on the scene's configured name: the Bullseye scene gets
			// the hit variant, and every other scene the plain one.
			if(mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene")){
				return HitMeters;
			}else{
				return Meters;
			}
		}
		public static EnumProp getEnumGold(SceneBase mSceneBase) {
			if(mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene")){
				return HitGold;
			}else{
				return Gold;
			}
		}
		/**
		 * Returns the shared array itself, so a caller's changes affect every user; it is null for
		 * kinds built with the two-argument constructor.
		 */
		public TargetRingsInfo[] getTargetRingsInfos() {
			return targetRingsInfos;
		}
		
	}

	/**
	 * 枚举：跑道
	 */
	public enum EnumRunway {
		/**
		 * The values are 1 to 3, not the ordinals 0 to 2.
		 */
		RunwayLeft(1), RunwayCenter(2), RunwayRight(3);
		private final int value;

		private EnumRunway(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 枚举：技能
	 */
	public enum EnumSkill {
		//加速
		Acceleration,
		//减速
		Deceleration,
		//保护
		Protection,
		//双倍积分
		Twice,
		None,
	}
	
	public enum EnumAchievement{
		Score,
		Gold,
		Hit,
	}

}
