// Stand-in for the old AdMob SDK's AdView: a blank view, no ad service.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	// The blank view is the ad; no listener is told anything.
	public void loadAd(AdRequest request) {
	}
}
