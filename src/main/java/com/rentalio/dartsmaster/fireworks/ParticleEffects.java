/*
 * Plays a short burst at a point using sprites taken from PoolRule's pools. PARTICLE_COUNT
 * animated sparks fly out toward a point on an ellipse around the centre, and SMOKE_COUNT smoke
 * sprites move toward a point on a smaller circle. Each sprite moves and shrinks to zero over 0.8
 * seconds. When its move ends, a listener hides it and returns it to the pool it came from.
 */
package com.rentalio.dartsmaster.fireworks;

import android.graphics.Point;
import android.util.FloatMath;

import com.rentalio.dartsmaster.rule.PoolRule;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * 粒子特效
 */
public class ParticleEffects {
	public static final int SMOKE_COUNT = 1;
	public static final int PARTICLE_COUNT = 4;

	/**
	 * 画粒子特效
	 * @param pCenter  中心点
	 * @param mEntity 加入的布局
	 * @param mPoolRule 粒子缓存池
	 */
	public static void drawParticle(Point pCenter,final Entity mEntity, final PoolRule mPoolRule) {
		IEntityModifier.IEntityModifierListener reMoveListen = new IEntityModifier.IEntityModifierListener() { //消除的时候的方法
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				pItem.setVisible(false);
				// The cast holds because this listener is given only to sprites taken from the
				// particle pool.
				mPoolRule.mParticleEntityPool.recyclePoolItem((AnimatedSprite)pItem);					
			}
		};
		
		IEntityModifier.IEntityModifierListener reMoveSmokeListen = new IEntityModifier.IEntityModifierListener() { //消除的时候的方法
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				pItem.setVisible(false);
				mPoolRule.mSmokeEntityPool.recyclePoolItem((Sprite)pItem);
			}
		};
		
		
		
		final Point mRadius = new Point(120, 200); //粒子的爬泄方位
		float mRadiusX = mRadius.x;
		float mRadiusY = mRadius.y;
		final float mCenterX = pCenter.x;
		final float mCenterY = pCenter.y;

		// An angle in radians between 0 and 2π.
		final float random = MathUtils.RANDOM.nextFloat() * (float) Math.PI * 2.0f; //随机方向
		
		final Point IceKnifeSize = new Point(25, 23);  //粒子的大小

		for (int i = 0; i < PARTICLE_COUNT; i++) {
			final float x = mCenterX + mRadiusX * FloatMath.cos(random);
			// The ellipse has radii 120 and 200, and its centre is shifted by 100 along y from
			// pCenter.
			final float y = mCenterY + mRadiusY * FloatMath.sin(random) + mRadiusY / 2;
			

			//冰刀火星的消失动画
			final AnimatedSprite iceknife = mPoolRule.GetKnifeSmokeFireSprite(mCenterX,mCenterY,IceKnifeSize.x,IceKnifeSize.y);
			// The argument is the frame duration in milliseconds.
			iceknife.animate(100);
			// Only the move modifier carries the recycle listener; the scale modifier has the same
			// 0.8 seconds, so the sprite reaches scale 0 as it is recycled.
			iceknife.registerEntityModifier(new MoveModifier(0.8f, mCenterX,x, mCenterY,y, reMoveListen));  //移动效果
			iceknife.registerEntityModifier(new ScaleModifier(0.8f, 2f,0));  //缩放效果
			// A pooled sprite may still be attached from an earlier burst, so attaching it again
			// is skipped.
			if (!iceknife.hasParent())
			{
				mEntity.attachChild(iceknife);
			}
		}
		
		
		Point mSmokeRadius = new Point(50, 50); //烟的爬泄方位
		mRadiusX = mSmokeRadius.x;
		mRadiusY = mSmokeRadius.y;
		int direction = MathUtils.RANDOM.nextInt(2) == 0 ? -1 : 1 ;
		// nextInt(101) gives 0 to 100, so the factor before direction spans 0.25 to 0.75. With
		// direction 1 the angle is 1.25π to 1.75π, and with -1 it is -0.75π to -0.25π, the same
		// directions modulo 2π. Example: 50 gives 0.5 and an angle of 1.5π, where sin is -1, so
		// the smoke heads to (cx, cy - 50).
		float radi = ((MathUtils.RANDOM.nextInt(101) * 0.02f + 1) * 0.25f + direction)* (float) Math.PI ;//随机角度
		final float smoke_random = radi ; 
		
		final Point SmokeSize = new Point(61, 52);  //烟的大小

		for (int i = 0; i < SMOKE_COUNT; i++) {
			final float x = mCenterX + mRadiusX * FloatMath.cos(smoke_random);
			final float y = mCenterY + mRadiusY * FloatMath.sin(smoke_random);
			

			final Sprite smokeSprite = mPoolRule.GetKnifeSmokeSprite(mCenterX,mCenterY,SmokeSize.x,SmokeSize.y);
			
			smokeSprite.registerEntityModifier(new MoveModifier(0.8f, mCenterX,x, mCenterY,y, reMoveSmokeListen));
			smokeSprite.registerEntityModifier(new ScaleModifier(0.8f, 2.5f,0));
			if (!smokeSprite.hasParent()) {
				mEntity.attachChild(smokeSprite);	
			}
		}
	}
}
