/*
 * Runs the game as an engine activity. It sizes a camera to the device screen, builds the shared
 * texture, audio and data managers, and swaps scenes by number through setScene, which the scenes
 * call back. A back press climbs the scene chain up to the menu, and from there it exits,
 * sometimes after an exit ad. Ad settings arrive through loaded. Banners go into a LinearLayout
 * over the game view, which onPause empties and onResume refills by requesting the ads again.
 * isPause limits full-screen ads to loads made before the first pause.
 */
package com.sellavia.fourwheeled;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sellavia.fourwheeled.ads.AdConstants;
import com.sellavia.fourwheeled.ads.AdParsing;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.AudioManager;
import com.sellavia.fourwheeled.manager.DataManager;
import com.sellavia.fourwheeled.manager.TextureManager;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.bramenia.AdController;
import com.bramenia.AdListener;

import net.mz.callflakessdk.core.PeldaNia;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class DoodleByke extends BaseGameActivity implements IAccelerometerListener, AdParsing.OnAdvertisementLoaded, AdParsing.OnInHouseAdvertisementLoaded {

	private BoundCamera mCamera;
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	
	private StartAppAd startAppAd;
	private AdParsing adParsing;
	private PeldaNia manager;
	private LinearLayout mLinearLayout;

	/**
	 * Set by loaded from the ad configuration and read by onKeyDown on the menu scene;
	 * exitAdSectionId holds the section id handed to AdController.
	 */
	boolean isExitAdOn = false;
	boolean isExitAdStartApp = false;
	/**
	 * Set in onPause and never cleared in this class, so after the first pause loaded skips every
	 * entry gated on !isPause.
	 */
	boolean isPause = false;
	String exitAdSectionId = "";
	
	@Override
	public Engine onLoadEngine() {
		// Must run first, because it creates mCamera and fills in the Utility sizes that the
		// options below read.
		cameraCalculation();
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Utility.camera_width, Utility.camera_height), mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Touch events are handled on the engine update thread, so scene touch handlers run on the
		// same thread as scene updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Caps the game loop at 60 frames per second.
		return new LimitedFPSEngine(engineOptions, 60);
	}
	
	private void cameraCalculation()
	{
		// Starts from a 1024x768 design size. The ratios are taken against it before camera_width
		// and camera_height are overwritten with real pixel sizes, so this order matters. Example:
		// a 1280x800 display gives widthAspectRatio 1.25, heightAspectRatio about 1.042 and factor
		// about 1.146.
		Utility.camera_width	= 1024;
		Utility.camera_height   = 768;
		float width 	= getWindowManager().getDefaultDisplay().getWidth();
		float height  	= getWindowManager().getDefaultDisplay().getHeight();	
		Utility.widthAspectRatio    = width / Utility.camera_width;
		Utility.heightAspectRatio   = height / Utility.camera_height;
		Utility.factor 				= (Utility.widthAspectRatio + Utility.heightAspectRatio) * 0.5f;
		// The camera spans the whole display in pixels, so on 1280x800 the default center stored
		// below is (640, 400).
		mCamera = new BoundCamera(0, 0, width, height);		
		Utility.camera_width  = (int) width;
		Utility.camera_height = (int) height;
		Utility.defaultCameraCenterX = mCamera.getCenterX();
		Utility.defaultCameraCenterY = mCamera.getCenterY();
	}

	@Override
	public void onLoadResources() {
		// Created once here and shared by every scene that setScene builds.
		dataManager = new DataManager(this);
		textureManager  = new TextureManager(this);
		audioManager 	= new AudioManager(this);
	}

	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Holds every ad banner; it is added over the engine view with full width and content
		// height.
		mLinearLayout = new LinearLayout(this);
		addContentView(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		adParsing = new AdParsing();
		adParsing.setOnAdvertisementLoaded(this);
		adParsing.setOnInHouseAdvertisementLoaded(this);
		
		manager = new PeldaNia(this);
	}
	
	@Override
	public Scene onLoadScene() {
		// The first scene shown; setScene replaces it later.
		mScene = new LoadingScene(this, textureManager);
		return mScene;
	}
	
	/**
	 * Builds a fresh scene for the given number and hands it to the engine. mScene tracks it so
	 * that onKeyDown and onAccelerometerChanged can read its user data. An unknown number leaves
	 * the current scene in place.
	 */
	public void setScene(int sceneNumber) {
		switch (sceneNumber) {
		case Constant.MENU_SCENE:
			mScene = new MenuScene(audioManager, textureManager, this);
			getEngine().setScene(mScene);
			break;
			
		case Constant.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this, dataManager);
			getEngine().setScene(mScene);
			break;
		case Constant.GAME_SCENE:
			mScene = new GameScene(this, textureManager, dataManager, audioManager);			
			getEngine().setScene(mScene);
			break;
		case Constant.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this);
			getEngine().setScene(mScene);
			break;
		default:
			break;
		}
		System.gc();
	}
	
	@Override
	public void onLoadComplete() { }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ad cleanup runs before System.exit(0) ends the whole process, so static Utility state
		// does not carry over to a later launch.
		AdParsing.destroyAd();
		System.exit(0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Marks the pause; banners removed here are requested again by onResume.
		isPause = true;
		mLinearLayout.removeAllViews();
		disableAccelerometerSensor();
		if (Utility.soundFlag)
			audioManager.backgroundMusic.pause();
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// jsonData is empty until loaded has run once; after that the last configuration is passed
		// back together with isPause.
		adParsing.loadAdvertisement(this, jsonData, isPause);
		enableAccelerometerSensor(this);
		// Unlike onPause, this guards against audioManager not yet existing.
		if(Utility.soundFlag && audioManager != null)	{
			if(Utility.soundFlag)
				audioManager.backgroundMusic.play();
		}
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// Acts only while the game is running on the game scene, through the static cycle in
		// GameScene. Tilt x adds an angular impulse of x*0.05, and past a magnitude of 2 the spin
		// is set outright to x*0.5. For example, x=3 gives an impulse of 0.15 and then an angular
		// velocity of 1.5, while x=1.5 gives only an impulse of 0.075.
		if (Utility.isGameStart && mScene.getUserData().equals(Constant.GAME_SCENE)) {
			GameScene.cycle.getFrameBody().applyAngularImpulse(pAccelerometerData.getX() * 0.05F, true);
			if(Math.abs(pAccelerometerData.getX())> 2) {
				GameScene.cycle.getFrameBody().setAngularVelocity(pAccelerometerData.getX() *0.5f);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only a back press with a scene present is consumed and returns true; any other key
		// returns false so the system handles it.
		if (mScene != null && (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			// Each scene stores its scene constant as user data, which is what this switch
			// dispatches on.
			int value = Integer.parseInt(mScene.getUserData().toString());
			
			switch (value) {
			case Constant.MENU_SCENE:
				// From the menu, back exits the app.
				if(isExitAdStartApp) {
					startAppAd.onBackPressed();
				} 
				
				if(isExitAdOn) {
					// Kept because inside the listener this refers to the listener, not the
					// activity.
					final Activity byke = this;
					AdController myController = new AdController(DoodleByke.this, exitAdSectionId,  new AdListener()
					{
						public void onAdLoaded(){}
						public void onAdClicked(){}				
						// Every end state of the exit ad (closed, completed, failed, already
						// completed, paused) runs the same back handling and then finishes the
						// activity; the other callbacks do nothing.
						public void onAdClosed(){
							startAppAd.onBackPressed();
							byke.finish();
						}
						public void onAdCompleted(){
							startAppAd.onBackPressed();
							byke.finish();
						}
						public void onAdFailed(){
							startAppAd.onBackPressed();
							byke.finish();
						}
						public void onAdProgress(){}
						public void onAdAlreadyCompleted(){
							startAppAd.onBackPressed();
							byke.finish();
						}
						public void onAdPaused(){
							startAppAd.onBackPressed();
							byke.finish();
						}
						public void onAdResumed(){}
					});
					myController.loadAd();
				} else {
					finish();
				}
				
				break;
			case Constant.LEVEL_SELECT_SCENE:
				// Back climbs one level: level select goes to the menu, and the game and game-over
				// scenes go to level select.
				setScene(Constant.MENU_SCENE);
				break;
			case Constant.GAME_SCENE:
				setScene(Constant.LEVEL_SELECT_SCENE);
				break;
			case Constant.GAME_OVER_SCENE:
				setScene(Constant.LEVEL_SELECT_SCENE);
				break;
			default:
				break;
			}
		} else
			return false;
		return true;
	}

	/**
	 * Last ad configuration received by loaded, reused by onResume.
	 */
	String jsonData = "";
	
	public DoodleByke() {
		// Built in the constructor so startAppAd exists before onCreate and before any key or ad
		// callback uses it.
		startAppAd = new StartAppAd(this);
	}

	@Override
	public void loaded(AdConstants adConstants, String jsonData) {
		this.jsonData = jsonData;
		
		// StartAppSearch is initialised when any of the five flags is set.
		if(adConstants.START_APP_BANNER 
				|| adConstants.START_APP_EXIT 
				|| adConstants.START_APP_INTERSTITIALS
				|| adConstants.START_APP_POST_CALL 
				|| adConstants.START_APP_SEARCH_BOX) {
			StartAppSearch.init(this);
		}
		
		// Each section id switches on one ad type only when it is non-empty. Entries gated on
		// !isPause run only on loads before the first pause. Banners are added again on every
		// load, because onPause empties mLinearLayout.
		if(adConstants.ADVANCED_OVERLAYS_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltAdvancedOverlay(this, adConstants.ADVANCED_OVERLAYS_ADS_SECTION_ID);
		}
		
		if(adConstants.APP_WALL_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltAppWall(this, adConstants.APP_WALL_ADS_SECTION_ID);
		}
		
		if(adConstants.AUDIO_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltAudio(this, adConstants.AUDIO_ADS_SECTION_ID);
		}
		
		if(adConstants.BANNER_ADS_SECTION_ID.length() > 0 ) {
			AdParsing.loadLeadBoltBanner(this, adConstants.BANNER_ADS_SECTION_ID);
		}
		
		if(adConstants.ENTRY_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltStart(this, adConstants.ENTRY_ADS_SECTION_ID);
		}
		
		if(adConstants.INTERSTITIALS_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltInterstitials(this, adConstants.INTERSTITIALS_ADS_SECTION_ID);
		}
		
		// The exit ad is only recorded here; onKeyDown shows it later.
		if(adConstants.EXIT_ADS_SECTION_ID.length() > 0) {
			isExitAdOn = true;
			exitAdSectionId = adConstants.EXIT_ADS_SECTION_ID;
		}
		
		if(adConstants.ALERT_ADS_SECTION_ID.length() > 0 && !isPause) {
			AdParsing.loadLeadBoltAlert(this, adConstants.ALERT_ADS_SECTION_ID);
		}
		
		// The banner needs both the flag and a non-empty publisher id.
		if(adConstants.AD_MOB_BANNER && adConstants.AD_MOB_PUBLISHER_ID.length() > 0 ) {
			AdView adView = new AdView(this, AdSize.BANNER, adConstants.AD_MOB_PUBLISHER_ID);
			mLinearLayout.addView(adView);
			adView.loadAd(new AdRequest());
		}
		
		if(adConstants.AD_MOB_INTERSTITIALS && adConstants.AD_MOB_PUBLISHER_ID.length() > 0) {
			System.out.println("admob interstitials loaded");
			if(!isPause) {
				AdParsing.loadAdMobInterstitial(this, adConstants.AD_MOB_PUBLISHER_ID);
			}
		}
		
		if(adConstants.START_APP_BANNER) {
			Banner banner = new Banner(this);
			mLinearLayout.addView(banner);
		}
		if(adConstants.START_APP_INTERSTITIALS && !isPause) {
			startAppAd.showAd();
		    startAppAd.loadAd();
		}
		
		if(adConstants.START_APP_EXIT) {
			isExitAdStartApp = true;
		}

		// manager.init runs either way; only the post-call flag differs.
		if(adConstants.START_APP_POST_CALL) {
			manager.init();  
			manager.setEnablePostCallScreen(true);
		} else {
			manager.init();  
			manager.setEnablePostCallScreen(false);
		}
		
		if(adConstants.START_APP_SEARCH_BOX) {
			StartAppSearch.showSearchBox(this);
		}
	}

	@Override
	public void error(String errorCode) {
	}

	@Override
	public void inHouseBannerLoaded(boolean status, View view) {
		// The view is added only when status reports success.
		if(status) {
			mLinearLayout.addView(view);
		}
	}
}
