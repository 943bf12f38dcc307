/*
 * Requests a new ad, calling access$3400 with false before and access$3700 with false after.
 */
package com.bramenia;

final class ReloadAdRunnable implements Runnable {
	private AdController controller;
	
	ReloadAdRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		AdController.access$3400(controller, false);
		controller.requestAd();
		AdController.access$3700(controller, false);
	}
}
