package com.rentalio.dartsmaster.scene;

import static com.rentalio.dartsmaster.GameTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.rentalio.dartsmaster.entity.IGameEnum;
import com.rentalio.dartsmaster.entity.IUpdatePropAction;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays darts as a player does: the phone gets an accelerometer, and a dart in flight is steered by
 * tilting it.
 */
class ModeTestSupport {

	/**
	 * The application's SensorManager is shadowed by Robolectric, so a sensor added or an event
	 * sent through it here reaches the game's listeners.
	 */
	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Gives the phone an accelerometer; call before the game starts. */
	static void addAccelerometer() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** The texture of the first prop of that kind on the track (null if none). */
	static ITextureRegion texture(BaseModeScene m, IGameEnum.EnumProp kind) {
		for (IUpdatePropAction p : m.lstGrass) {
			if (p.getEnumProp() == kind) {
				return ((Sprite) p).getTextureRegion();
			}
		}
		return null;
	}

	/**
	 * Waits for the dart to be shot, then lets it fly the seconds given or to its end, steered by
	 * tilting the phone aim px right of the target's centre (hands off for NaN).
	 */
	static void fly(BaseModeScene m, float aim, float seconds) {
		// Waits at most 600 steps of 17 ms, about 10 s, for the shot. If isRun never turns true,
		// the steering loop below runs no step.
		for (int i = 0; i < 600 && !m.isRun; i++) {
			idle(17);
		}
		Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		while (m.isRun && m.mRunTimes < seconds) {
			if (!Float.isNaN(aim)) {
				// 240 px is the goal while the easy target is hidden or scaled to 0.05 or less.
				float goal = 240;
				if (m.easytarget.isVisible() && m.easytarget.getScaleX() > 0.05f) {
					goal = m.easytarget.getX() + 200 * m.easytarget.getScaleX();
				}
				// Tilt grows 0.3 per px the archer lies right of goal plus aim, clamped to ±9.8.
				// For example, archer 300, goal 240, aim 20 gives 0.3 × 40 = 12, clamped to 9.8.
				float tilt = Math.max(-9.8f, Math.min(9.8f, 0.3f * (m.mArcherSpriter.getX() - goal - aim)));
				shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { tilt, 0, 9.8f }).build());
			}
			// 17 ms per step is about one frame at 60 fps.
			idle(17);
		}
	}
}
