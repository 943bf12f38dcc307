// Stand-in for the old AdMob SDK's InterstitialAd: a blank ad that arrives on the main looper, no ad service.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String publisherId) {
	}

	// The ad arrives in a later main-looper message, telling the listener set by then.
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// A blank ad has nothing to show.
	public void show() {
	}
}
