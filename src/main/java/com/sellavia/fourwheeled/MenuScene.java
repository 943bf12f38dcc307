/*
 * Builds the main menu as an AndEngine scene that handles touches on its own areas. The
 * constructor stores its three collaborators before anything else, since camera setup reads the
 * engine through doodleByke, the sprites read texture regions and the music step reads
 * audioManager. Static Utility.soundFlag is shared state: it decides whether music starts and
 * which toggle frame shows, and the toggle handler rewrites it.
 */
package com.sellavia.fourwheeled;

import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.CustomSprite;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.AudioManager;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================
	private final String USERDATA_PLAYGAME      = "PLAYGAME";
    /**
     * Both tags are set on sprites, but onAreaTouched picks its branch by class, so the tags
     * change no behavior here.
     */
    private final String USERDATA_SOUND_ONOFF   = "SOUND_ONOFF";
	
    
	// ===========================================================
	// Fields
	// ===========================================================
    private AudioManager audioManager;
    private DoodleByke doodleByke;
	private TextureManager textureManager;
	
	// ===========================================================
	// Constructors
	// ===========================================================
    public MenuScene(final AudioManager audioManager, final TextureManager textureManager, final DoodleByke doodleByke) {
        this.audioManager       = audioManager;
        this.doodleByke         = doodleByke;
        this.textureManager 	= textureManager;
        
        // initializations
        setUserData(Constant.MENU_SCENE);
        setCameraBounds();
        // The background uses the region's own size, not scaled by Utility.factor as the buttons
        // and labels are.
        setBackground(new SpriteBackground(new CustomSprite(0, 0, textureManager.menuBgRegion.getWidth(), textureManager.menuBgRegion.getHeight(), textureManager.menuBgRegion)));
        addButtons();
        addLabels();
        startMenuMusic();
        
        setOnAreaTouchListener(this);
    }
    
    
	// ===========================================================
	// Methods
	// ===========================================================
	private void startMenuMusic() {
		// The isPlaying check keeps play() from being called on a track that is already running.
		if ( Utility.soundFlag && !audioManager.backgroundMusic.isPlaying())
			audioManager.backgroundMusic.play();
	}
    
    private void addButtons() {
        // Positions scale the base layout by the aspect ratios, sizes by Utility.factor: with both
        // ratios 0.5 the play button sits at (280, 125).
        Sprite playSprite = new Sprite(560 * Utility.widthAspectRatio, 250 * Utility.heightAspectRatio, textureManager.playBtnRegion.getWidth()*Utility.factor, textureManager.playBtnRegion.getHeight()*Utility.factor, textureManager.playBtnRegion.deepCopy());
        playSprite.setUserData(USERDATA_PLAYGAME);   
        registerTouchArea(playSprite);
        attachChild(playSprite);
        AnimatedSprite onOffAnimatedSprite = new AnimatedSprite(750 * Utility.widthAspectRatio, 350 * Utility.heightAspectRatio, textureManager.onOffTiledRegion.getTileWidth()*Utility.factor, textureManager.onOffTiledRegion.getTileHeight()*Utility.factor, textureManager.onOffTiledRegion.deepCopy());
        onOffAnimatedSprite.setUserData(USERDATA_SOUND_ONOFF);
        // Frame 0 means sound on and frame 1 sound off, the same mapping the touch handler flips.
        if ( Utility.soundFlag )
        	onOffAnimatedSprite.setCurrentTileIndex(0);
        else
        	onOffAnimatedSprite.setCurrentTileIndex(1);
        registerTouchArea(onOffAnimatedSprite);
        attachChild(onOffAnimatedSprite);
    }

    private void addLabels() {
        Sprite soundSprite = new Sprite(590 * Utility.widthAspectRatio, 340 * Utility.heightAspectRatio, textureManager.soundLblRegion.getWidth()*Utility.factor, textureManager.soundLblRegion.getHeight()*Utility.factor, textureManager.soundLblRegion.deepCopy());
        attachChild(soundSprite);
        Sprite insSprite = new Sprite(500 * Utility.widthAspectRatio, 460 * Utility.heightAspectRatio, textureManager.insLblRegion.getWidth()*Utility.factor, textureManager.insLblRegion.getHeight()*Utility.factor, textureManager.insLblRegion.deepCopy());
        attachChild(insSprite);
    }
    
    private void setCameraBounds() {
        // The cast needs the engine's camera to be a BoundCamera, otherwise it throws
        // ClassCastException.
        BoundCamera mBoundCamera = (BoundCamera) doodleByke.getEngine().getCamera();
		mBoundCamera.setHUD(new HUD()); 
		// Center at half the camera size plus bounds from zero to that size make the view match
		// the bounds exactly: camera_width 800 gives center x 400 and bounds 0 to 800.
		mBoundCamera.setCenter(Utility.camera_width*0.5f, Utility.camera_height*0.5f);
		mBoundCamera.setBoundsEnabled(true);
		mBoundCamera.setBounds(0, Utility.camera_width, 0, Utility.camera_height);
    }
    
    // ===========================================================
	// Event Listener Methods/Class
	// ===========================================================
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The branch follows the area's class, not its user data; the play button takes this
        // Sprite branch, where any release opens level select.
        if ( pTouchArea instanceof Sprite ) {
            Sprite sprite = (Sprite)pTouchArea;
            // Press enlarges to 1.2 as feedback; release restores scale 1.
            if ( pSceneTouchEvent.isActionDown() ) {
                sprite.setScale(1.2f);
                return true;
            } else if ( pSceneTouchEvent.isActionUp() ) {
                doodleByke.setScene(Constant.LEVEL_SELECT_SCENE);
                sprite.setScale(1f);
                return true;
            }
        } 
        else if ( pTouchArea instanceof AnimatedSprite ) {
        	AnimatedSprite animatedSprite = (AnimatedSprite) pTouchArea;
        	if ( pSceneTouchEvent.isActionDown() ) {
        		animatedSprite.setScale(1.2f);
        		return true;
        	} else if ( pSceneTouchEvent.isActionUp() ) {
        		// The toggle reads the shown frame, not Utility.soundFlag; they stay in step
        		// because both are set together here and in addButtons.
        		if ( animatedSprite.getCurrentTileIndex() == 0 ) {
        			animatedSprite.setCurrentTileIndex(1);
        			audioManager.backgroundMusic.pause();
        			Utility.soundFlag = false;
        		} else {
        			animatedSprite.setCurrentTileIndex(0);
        			// Rewinding before play makes the track restart from the beginning rather than
        			// resume where pause left it.
        			audioManager.backgroundMusic.seekTo(0);
        			audioManager.backgroundMusic.play();
        			Utility.soundFlag = true;
        		}
        		animatedSprite.setScale(1f);
        		return true;
        	}
        }
        
        // Move events and unmatched areas are not consumed.
        return false;
    }
}
