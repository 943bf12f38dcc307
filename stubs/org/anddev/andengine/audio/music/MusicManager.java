// Stand-in for AndEngine GLES1's MusicManager: music is created through it; no audio device.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
