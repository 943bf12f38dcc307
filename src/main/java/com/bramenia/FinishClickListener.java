/*
 * Click handler that dismisses the controller's ad on any click.
 */
package com.bramenia;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	private AdController controller;
	
	FinishClickListener(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		controller.dismissAd();
	}
}
