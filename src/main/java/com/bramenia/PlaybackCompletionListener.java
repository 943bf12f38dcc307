/*
 * Completion handler for audio ad playback. After the volume step, it releases the player if
 * present, tells lbListener the ad finished, and passes null to the controller's access$2400.
 */
package com.bramenia;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	private AdController controller;

	PlaybackCompletionListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// The music stream is set back to the volume saved before playback.
		controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.originalVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		// Each step checks for null on its own, so a missing player or listener does not skip the
		// later steps.
		if (controller.mediaPlayer != null)
			controller.mediaPlayer.release();
		if (controller.lbListener != null)
			controller.lbListener.onAdFinished();
		AdController.access$2400(controller, null);
	}
}
