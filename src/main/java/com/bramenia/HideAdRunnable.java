/*
 * Hides the ad view. It builds the animation named by the windowcloseeffect setting and, if there
 * is one, runs it on the animated view or else the fallback view, leaving HideAnimationListener to
 * call access$2900 at the end. Without an animation it calls access$2900 at once.
 */
package com.bramenia;

import android.view.animation.Animation;

final class HideAdRunnable implements Runnable {
	final AdController controller;
	
	HideAdRunnable(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		Animation hideAnimation = null;
		// A failure reading the setting or building the animation leaves hideAnimation null, so
		// the view is handled without animation.
		try {
			String windowCloseEffect = controller.settings.getString("windowcloseeffect");
			hideAnimation = AdController.access$2600(controller, windowCloseEffect, true);
		} catch (Exception e) {}
		
		if (hideAnimation != null) {
			hideAnimation.setAnimationListener(new HideAnimationListener(this));
			(controller.animatedView != null ? controller.animatedView : controller.fallbackView).startAnimation(hideAnimation);
		} else {
			if (controller.animatedView != null)
				AdController.access$2900(controller, controller.animatedView);
			else
				AdController.access$2900(controller, controller.fallbackView);			
		}
	}	
}
