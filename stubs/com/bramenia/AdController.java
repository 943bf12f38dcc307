// Stand-in for LeadBolt's AdController: every ad asked for arrives as a blank ad on the main
// looper and closes at once, no ad service.
package com.bramenia;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.json.JSONObject;

public class AdController {
	final Activity context;
	final String sectionId;
	// Told of the ad's life and of progress ticks.
	final AdListener adProgressListener;
	AudioAdListener lbListener;
	Context hostContext;
	// Ad settings from the ad service; none here, so every lookup fails.
	final JSONObject settings = new JSONObject();
	final Handler progressHandler = new Handler(Looper.getMainLooper());
	Runnable progressRunnable;
	int progressIntervalSeconds;
	boolean adStopped;
	boolean adPaused;
	boolean destroyed;
	int audioTrackId;
	View animatedView;
	View fallbackView;
	AudioManager audioManager;
	int originalVolume;
	MediaPlayer mediaPlayer;

	public AdController(Activity context, String sectionId) {
		this(context, sectionId, null);
	}

	public AdController(Activity context, String sectionId, AdListener listener) {
		this.context = context;
		this.sectionId = sectionId;
		adProgressListener = listener;
	}

	public void loadAd() {
		requestAd();
	}

	public void loadAudioAd() {
		requestAd();
	}

	public void destroyAd() {
		destroyed = true;
		progressHandler.removeCallbacksAndMessages(null);
	}

	// The blank ad arrives in one main-looper message (onAdLoaded), its dismissal in the next.
	void requestAd() {
		progressHandler.post(new Runnable() {
			@Override
			public void run() {
				animatedView = new View(context);
				if (adProgressListener != null)
					adProgressListener.onAdLoaded();
				dismissAd();
			}
		});
	}

	void dismissAd() {
		progressHandler.post(new HideAdRunnable(this));
	}

	static void access$2400(AdController controller, MediaPlayer mediaPlayer) {
		controller.mediaPlayer = mediaPlayer;
	}

	// The window effect of the ad: a fade out when hiding, a fade in otherwise.
	static Animation access$2600(AdController controller, String effect, boolean hiding) {
		Animation animation = hiding ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
		animation.setDuration(300);
		return animation;
	}

	// Removes the ad's view and tells the listener the ad closed.
	static void access$2900(AdController controller, View view) {
		controller.animatedView = null;
		if (controller.adProgressListener != null)
			controller.adProgressListener.onAdClosed();
	}

	static void access$3400(AdController controller, boolean adStopped) {
		controller.adStopped = adStopped;
	}

	static void access$3700(AdController controller, boolean adPaused) {
		controller.adPaused = adPaused;
	}

	// Skipping the ad closes it.
	static void access$4500(AdController controller) {
		controller.dismissAd();
	}
}
