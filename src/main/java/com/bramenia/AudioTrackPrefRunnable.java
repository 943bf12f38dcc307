/*
 * Marks the controller's current audio track as seen in private shared preferences, then starts
 * loading the audio ad.
 */
package com.bramenia;

import android.content.Context;
import android.content.SharedPreferences;

final class AudioTrackPrefRunnable implements Runnable {
	private AdController controller;

	AudioTrackPrefRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Falls back to the controller's own context when no host context is set.
		Context context = controller.hostContext != null ? controller.hostContext : controller.context;
		SharedPreferences.Editor editor = context.getSharedPreferences("Preference", Context.MODE_PRIVATE).edit();
		editor.putBoolean("SD_IS_AUDIOTRACK_" + controller.audioTrackId, true);
		// commit writes the flag synchronously, before the ad load begins.
		editor.commit();
		controller.loadAudioAd();
	}
}
