// Stand-in for StartApp's StartAppAd: keeps its context and shows nothing, no ad service.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	private final Context context;

	// Built before the activity has a context, so it only keeps the reference.
	public StartAppAd(Context context) {
		this.context = context;
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onBackPressed() {
	}
}
