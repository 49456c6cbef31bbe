// Stands in for AndEngine (GLES2) Engine; no renderer: frames only update.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, the engine runs a frame every 1/60 s of SystemClock.uptimeMillis, as a message
 * on the main looper (so under Robolectric frames run only while the main looper is idled). The
 * elapsed seconds are the uptime since the previous frame. A frame runs, in order: the touches
 * queued since the last frame, the runnables queued with runOnUpdateThread before this frame,
 * the engine's update handlers, the camera (HUD), then the scene.
 * Touches on the game view are mapped by the camera: sceneX = cameraX + x / viewWidth *
 * cameraWidth (likewise y; a view not laid out yet counts as camera-sized). The HUD gets them
 * first (in camera coordinates); the scene gets those the HUD does not handle.
 */
public class Engine {
	private static final double FRAME_MILLISECONDS = 1000.0 / 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;

	/**
	 * Frames are posted to the main looper through this handler, so update handlers, scene updates
	 * and runOnUpdateThread runnables all run on the main thread in this stub, whereas AndEngine
	 * runs them on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;
	private double mNextFrameTime;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			// Elapsed time comes from SystemClock.uptimeMillis in this stub, so it moves in whole
			// milliseconds and follows Robolectric's clock when that drives the looper; AndEngine
			// measures frame time with System.nanoTime.
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.onUpdate(secondsElapsed);
			if (Engine.this.mRunning) {
				Engine.this.scheduleNextFrame(now);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() throws IllegalStateException {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() throws IllegalStateException {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return this.mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public synchronized void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	// ===========================================================
	// Frames
	// ===========================================================

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mNextFrameTime = this.mLastTick;
			this.scheduleNextFrame(this.mLastTick);
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrame);
		}
	}

	public void onDestroy() {
		this.stop();
		if (this.mSoundManager != null) {
			this.mSoundManager.releaseAll();
		}
		if (this.mMusicManager != null) {
			this.mMusicManager.releaseAll();
		}
	}

	private void scheduleNextFrame(final long pNow) {
		this.mNextFrameTime += FRAME_MILLISECONDS;
		if (this.mNextFrameTime <= pNow) {
			this.mNextFrameTime = pNow + FRAME_MILLISECONDS;
		}
		this.mHandler.postAtTime(this.mFrame, (long) Math.ceil(this.mNextFrameTime));
	}

	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<TouchEvent> touchEvents;
		final ArrayList<Runnable> runnables;
		synchronized (this) {
			touchEvents = new ArrayList<TouchEvent>(this.mTouchEvents);
			this.mTouchEvents.clear();
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final TouchEvent touchEvent : touchEvents) {
			this.onTouchEvent(touchEvent);
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		this.mCamera.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/**
	 * Queues the touches of a MotionEvent on the game view for the next frame: the first pointer
	 * only, unless the touch options ask for multi-touch.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final boolean multiTouch = this.mEngineOptions.getTouchOptions().needsMultiTouch();
		final int action = pMotionEvent.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (multiTouch) {
				this.queueTouch(pView, pMotionEvent, pMotionEvent.getActionIndex(), action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < (multiTouch ? pMotionEvent.getPointerCount() : 1); i++) {
				this.queueTouch(pView, pMotionEvent, i, action);
			}
			break;
		default:
			this.queueTouch(pView, pMotionEvent, 0, action);
			break;
		}
		return true;
	}

	private void queueTouch(final View pView, final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final float surfaceWidth = pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getWidth();
		final float surfaceHeight = pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getHeight();
		final float x = this.mCamera.getXMin() + pMotionEvent.getX(pPointerIndex) / surfaceWidth * this.mCamera.getWidth();
		final float y = this.mCamera.getYMin() + pMotionEvent.getY(pPointerIndex) / surfaceHeight * this.mCamera.getHeight();
		synchronized (this) {
			this.mTouchEvents.add(new TouchEvent(x, y, pAction, pMotionEvent.getPointerId(pPointerIndex)));
		}
	}

	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			final TouchEvent hudTouchEvent = new TouchEvent(pTouchEvent.getX() - this.mCamera.getXMin(), pTouchEvent.getY() - this.mCamera.getYMin(), pTouchEvent.getAction(), pTouchEvent.getPointerID());
			if (hud.onSceneTouchEvent(hudTouchEvent)) {
				return;
			}
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
