// Stand-in for AndEngine GLES1's Sound: the audio device is not rebuilt, so nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
