/*
 * Logs that the tease time passed and asks the controller to request an ad.
 */
package com.bramenia;

final class TeaseTimeRunnable implements Runnable {
	private AdController controller;

	TeaseTimeRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		AdLog.i("LBAdController", "Tease Time passed - loading Ad");
		controller.requestAd();
	}
}
