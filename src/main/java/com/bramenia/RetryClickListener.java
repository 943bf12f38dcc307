/*
 * Click handler that dismisses the controller's ad on any click.
 */
package com.bramenia;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private AdController controller;
	
	RetryClickListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View viewState) {
		controller.dismissAd();
	}
}
