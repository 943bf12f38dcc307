// Stand-in for AndEngine GLES1's ChangeableText: text that can be replaced, up to its maximum length; no rendering.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mMaxLength;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaxLength) {
		super(pX, pY, pFont, pText);
		mMaxLength = pMaxLength;
		setText(pText);
	}

	/** Characters past the maximum length have no room and are cut off. */
	public void setText(String pText) {
		mText = pText.length() > mMaxLength ? pText.substring(0, mMaxLength) : pText;
	}
}
