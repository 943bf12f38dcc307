// Stand-in for AndEngine GLES1's SoundManager: sounds are created through it; no audio device.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
