/*
 * Animation callback for HideAdRunnable. When the hide animation ends, it passes the animated view
 * to the controller's access$2900, or the fallback view when the animated view is null. Start and
 * repeat events are ignored.
 */
package com.bramenia;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	private HideAdRunnable runnable;
	
	HideAnimationListener(HideAdRunnable hideAdRunnable) {
		runnable = hideAdRunnable;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (runnable.controller.animatedView != null)
			AdController.access$2900(runnable.controller, runnable.controller.animatedView);
		else
			AdController.access$2900(runnable.controller, runnable.controller.fallbackView);
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
