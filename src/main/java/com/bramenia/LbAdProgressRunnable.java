/*
 * Progress callback for lbListener. Unless the ad is paused or the controller destroyed, it
 * notifies the listener and schedules progressRunnable again. Exceptions are only logged.
 */
package com.bramenia;

final class LbAdProgressRunnable implements Runnable {
	private AdController controller;

	LbAdProgressRunnable (AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		try {
			if (controller.adPaused || controller.destroyed)
				return;
			AdLog.i("LBAdController", "onAdProgress triggered");
			controller.lbListener.onAdProgress();
			// Delay is progressIntervalSeconds times 1000, so 10 seconds becomes 10000 ms.
			controller.progressHandler.postDelayed(controller.progressRunnable, controller.progressIntervalSeconds * 1000);
		} catch (Exception e) {
			AdLog.e("LBAdController", "error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}
	}
}
