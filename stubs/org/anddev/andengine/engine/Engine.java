// Stand-in for AndEngine GLES1's Engine: no rendering; the update loop runs on the main Looper.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final int mFramesPerSecond;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::onTick;
	private final List<Runnable> mUpdateRunnables = new ArrayList<>();
	/** Queued touches: action, x and y as fractions of the view. */
	private final List<float[]> mTouches = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		mFramesPerSecond = pFramesPerSecond;
		mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/**
	 * In this stub this gives null when the options did not ask for sound, unlike AndEngine, which
	 * throws IllegalStateException.
	 */
	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	/**
	 * In this stub this gives null when the options did not ask for music, unlike AndEngine, which
	 * throws IllegalStateException.
	 */
	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void start() {
		if (mRunning)
			return;
		mRunning = true;
		mLastTick = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 1000 / mFramesPerSecond);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** Runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateRunnables.add(pRunnable);
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		float[] touch = { pEvent.getActionMasked(), pEvent.getX() / pView.getWidth(), pEvent.getY() / pView.getHeight() };
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread())
			mTouches.add(touch);
		else
			onTouch(touch);
		return true;
	}

	private void onTick() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		mHandler.postDelayed(mTick, 1000 / mFramesPerSecond);
		onUpdate(secondsElapsed);
	}

	private void onUpdate(float pSecondsElapsed) {
		List<Runnable> runnables = new ArrayList<>(mUpdateRunnables);
		mUpdateRunnables.clear();
		for (Runnable runnable : runnables)
			runnable.run();
		List<float[]> touches = new ArrayList<>(mTouches);
		mTouches.clear();
		for (float[] touch : touches)
			onTouch(touch);
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
		HUD hud = getCamera().getHUD();
		if (hud != null)
			hud.onUpdate(pSecondsElapsed);
	}

	/** The HUD gets screen coordinates first, then the scene gets world coordinates. */
	private void onTouch(float[] pTouch) {
		Camera camera = getCamera();
		int action = (int) pTouch[0];
		float x = pTouch[1] * camera.getWidth(), y = pTouch[2] * camera.getHeight();
		HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(action, x, y)))
			return;
		if (mScene != null)
			mScene.onSceneTouchEvent(new TouchEvent(action, camera.getMinX() + x, camera.getMinY() + y));
	}
}
