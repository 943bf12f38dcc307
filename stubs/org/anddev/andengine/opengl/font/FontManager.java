// Stand-in for AndEngine GLES1's FontManager: keeps the loaded fonts; nothing goes to a GPU.
package org.anddev.andengine.opengl.font;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mFonts = Collections.synchronizedSet(new HashSet<>());

	public boolean loadFont(Font pFont) {
		return mFonts.add(pFont);
	}
}
