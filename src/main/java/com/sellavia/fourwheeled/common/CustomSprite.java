/*
 * Sprite whose position and size are given in design units and multiplied by Utility's aspect
 * ratios, drawing from a deep copy of the region. The ratios must be set first, or the sprite
 * scales to zero.
 */
package com.sellavia.fourwheeled.common;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CustomSprite extends Sprite {

	public CustomSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX * Utility.widthAspectRatio, pY * Utility.heightAspectRatio, pWidth * Utility.widthAspectRatio,
				pHeight * Utility.heightAspectRatio, pTextureRegion.deepCopy());
	}
}
