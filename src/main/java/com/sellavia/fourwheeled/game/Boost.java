/*
 * A pickup sprite that, when it overlaps the cycle's frame sprite, multiplies the frame body's
 * velocity and then queues its own removal from the scene.
 */
package com.sellavia.fourwheeled.game;

import com.badlogic.gdx.math.Vector2;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Boost extends Sprite {

	DoodleByke doodleByke;
	Cycle cycle;

	public Boost(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, Cycle cycle,
			DoodleByke doodleByke) {
		// The position is scaled by the aspect ratios, but the size by Utility.factor.
		super(pX * Utility.widthAspectRatio, pY * Utility.heightAspectRatio, pWidth * Utility.factor, pHeight
				* Utility.factor, pTextureRegion);
		this.cycle = cycle;
		this.doodleByke = doodleByke;
		setUserData(Constant.USERDATA_BOOST);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Checked every update. x is multiplied by 4 and y by 5, so a velocity of (3, -2) becomes
		// (12, -10).
		if (collidesWith(cycle.getFrameSprite())) {
			cycle.getFrameBody().setLinearVelocity(
					new Vector2(cycle.getFrameBody().getLinearVelocity().x * 4, cycle.getFrameBody().getLinearVelocity().y * 5));
			removeSelf();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void removeSelf() {
		// Detaching is deferred to the update thread so the sprite is not removed while the scene
		// is iterating its children.
		doodleByke.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachSelf();
			}
		});

	}
}
