// Stand-in for LeadBolt's AdListener: the callbacks the project implements.
package com.bramenia;

public interface AdListener {
	void onAdLoaded();

	void onAdClicked();

	void onAdClosed();

	void onAdCompleted();

	void onAdFailed();

	void onAdProgress();

	void onAdAlreadyCompleted();

	void onAdPaused();

	void onAdResumed();
}
