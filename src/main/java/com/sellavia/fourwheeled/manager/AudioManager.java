/*
 * Loads five sound effects and a background track from the sound/ assets in its constructor,
 * exposing them as public fields; the music is set to loop.
 */
package com.sellavia.fourwheeled.manager;

import com.sellavia.fourwheeled.DoodleByke;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Music backgroundMusic;
	public Sound bikeFallSound;
	public Sound cheerSound;
	public Sound failSound;
	public Sound pedalSound;
	public Sound tyreSound;

	public AudioManager(DoodleByke doodleByke) {

		// These are static factory settings: the file names below resolve against sound/, and
		// later factory calls elsewhere inherit the same base path.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");

		try {
			// 1 - Load sound
			bikeFallSound = SoundFactory.createSoundFromAsset(doodleByke.getSoundManager(), doodleByke, "bike_fall.ogg");
			cheerSound = SoundFactory.createSoundFromAsset(doodleByke.getSoundManager(), doodleByke, "cheer.ogg");
			failSound = SoundFactory.createSoundFromAsset(doodleByke.getSoundManager(), doodleByke, "fail.ogg");
			pedalSound = SoundFactory.createSoundFromAsset(doodleByke.getSoundManager(), doodleByke, "pedal.ogg");
			tyreSound = SoundFactory.createSoundFromAsset(doodleByke.getSoundManager(), doodleByke, "tires.ogg");

			// 2 - Load background music
			backgroundMusic = MusicFactory.createMusicFromAsset(doodleByke.getMusicManager(), doodleByke, "bg.ogg");
			backgroundMusic.setLooping(true);

		} catch (final IOException e) {
			// A failed load skips every later load in the try block, so those fields stay null;
			// the error is printed and construction still completes.
			e.printStackTrace();
		}

	}

}
