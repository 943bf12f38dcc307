// Stand-in for AndEngine GLES1's TextureManager: keeps the loaded atlases; nothing goes to a GPU.
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/** Textures may be loaded from a background thread. */
	private final Set<BitmapTextureAtlas> mTextures = Collections.synchronizedSet(new HashSet<>());

	public boolean loadTexture(BitmapTextureAtlas pTexture) {
		return mTextures.add(pTexture);
	}

	public boolean unloadTexture(BitmapTextureAtlas pTexture) {
		return mTextures.remove(pTexture);
	}
}
