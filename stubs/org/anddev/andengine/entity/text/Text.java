// Stand-in for AndEngine GLES1's Text: a string in a font; no rendering.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity {
	protected String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY);
		mText = pText;
	}

	public String getText() {
		return mText;
	}
}
