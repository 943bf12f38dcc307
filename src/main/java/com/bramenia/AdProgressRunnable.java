/*
 * Periodic progress callback. Unless the ad is stopped or the controller destroyed, it notifies
 * the progress listener and schedules the controller's progressRunnable again on progressHandler.
 * Any exception is logged instead of thrown.
 */
package com.bramenia;

final class AdProgressRunnable implements Runnable {
	private AdController controller;

	AdProgressRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		try {
			if (controller.adStopped || controller.destroyed)
				return;
			AdLog.i("LBAdController", "onAdProgress triggered");
			controller.adProgressListener.onAdProgress();
			// The interval is in seconds, so a value of 5 gives a 5000 ms delay before the next
			// run.
			controller.progressHandler.postDelayed(controller.progressRunnable, controller.progressIntervalSeconds * 1000);
		} catch (Exception e) {
			AdLog.e("LBAdController", "error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}
	}
}
