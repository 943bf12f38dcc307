/*
 * Click handler that dismisses the controller's ad, whichever view was clicked.
 */
package com.bramenia;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private AdController controller;
	
	DismissClickListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View viewState) {
		controller.dismissAd();
	}
}
