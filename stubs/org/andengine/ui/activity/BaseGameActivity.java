// Stands in for AndEngine (GLES2) BaseGameActivity; no renderer: the game view only takes touches.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * onCreate: onCreateEngineOptions, the Engine, then the game view as content view (sized by the
 * resolution policy, centred; touches on it go to the engine). After the first onResume, once,
 * posted to the main looper as when the surface comes up: onCreateResources, onCreateScene (set on
 * the engine), onGameCreated, then onResumeGame (engine started) if still resumed. Later
 * onResume: onResumeGame; onPause: onPauseGame (engine stopped); onDestroy: engine destroyed.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mGameCreated;
	private boolean mCreateGamePosted;
	private boolean mGamePaused = true;
	private boolean mResumed;

	private final Runnable mCreateGame = new Runnable() {
		@Override
		public void run() {
			// Unlike AndEngine, these steps run at once and in order. AndEngine hands each step a
			// callback that it must call before the next step starts.
			BaseGameActivity.this.onCreateResources();
			BaseGameActivity.this.mEngine.setScene(BaseGameActivity.this.onCreateScene());
			BaseGameActivity.this.onGameCreated();
			if (BaseGameActivity.this.mResumed) {
				BaseGameActivity.this.onResumeGame();
			}
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	// ===========================================================
	// Activity lifecycle
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		this.mEngine = new Engine(engineOptions);
		this.applyEngineOptions(engineOptions);
		this.setContentView(new GameView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mResumed = true;
		if (!this.mCreateGamePosted) {
			this.mCreateGamePosted = true;
			this.mHandler.post(this.mCreateGame);
		} else if (this.mGameCreated && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mResumed = false;
		if (this.mGameCreated && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AndEngine also calls onDestroyResources and onGameDestroyed here. This stub only drops a
		// creation that has not yet run and destroys the engine.
		this.mHandler.removeCallbacks(this.mCreateGame);
		this.mEngine.onDestroy();
	}

	// ===========================================================
	// Game lifecycle
	// ===========================================================

	public synchronized void onGameCreated() {
		this.mGameCreated = true;
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	public synchronized void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	// ===========================================================
	// Getter
	// ===========================================================

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	/**
	 * The runnable runs at the start of the next frame, never at once.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void applyEngineOptions(final EngineOptions pEngineOptions) {
		if (pEngineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (pEngineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_BRIGHT) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		switch (pEngineOptions.getScreenOrientation()) {
		case LANDSCAPE_FIXED:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case LANDSCAPE_SENSOR:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			break;
		case PORTRAIT_FIXED:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case PORTRAIT_SENSOR:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			break;
		}
	}

	/**
	 * The game view: it draws nothing; its size comes from the resolution policy.
	 */
	private class GameView extends View {
		GameView() {
			super(BaseGameActivity.this);
		}

		@Override
		protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
			final int[] size = BaseGameActivity.this.mEngine.getEngineOptions().getResolutionPolicy().measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
			this.setMeasuredDimension(size[0], size[1]);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			return BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
		}
	}
}
