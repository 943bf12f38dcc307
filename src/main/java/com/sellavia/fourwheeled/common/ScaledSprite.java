/*
 * Same scaling as CustomSprite: coordinates and size are multiplied by Utility.widthAspectRatio
 * and heightAspectRatio, which are 0 until assigned, and each sprite gets a deep copy of the
 * region.
 */
package com.sellavia.fourwheeled.common;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ScaledSprite extends Sprite {

	public ScaledSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX * Utility.widthAspectRatio, pY * Utility.heightAspectRatio, pWidth * Utility.widthAspectRatio,
				pHeight * Utility.heightAspectRatio, pTextureRegion.deepCopy());		
	}

}
