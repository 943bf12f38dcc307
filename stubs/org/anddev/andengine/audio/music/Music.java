// Stand-in for AndEngine GLES1's Music: the audio device is not rebuilt, so nothing is heard; the play state is kept.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** Nothing is heard, so there is no position to move. */
	public void seekTo(int pMilliseconds) {
	}

	/** Nothing is heard, so looping changes nothing. */
	public void setLooping(boolean pLooping) {
	}
}
