// Stand-in for LeadBolt's audio ad listener: progress ticks and the end of playback.
package com.bramenia;

public interface AudioAdListener {
	void onAdProgress();

	void onAdFinished();
}
