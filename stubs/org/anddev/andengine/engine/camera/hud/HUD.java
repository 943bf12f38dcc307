// Stand-in for AndEngine GLES1's HUD: a scene over the camera, in screen coordinates; no rendering.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
