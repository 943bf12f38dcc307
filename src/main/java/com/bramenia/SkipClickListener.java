/*
 * Click handler that passes the controller to access$4500, whichever view was clicked.
 */
package com.bramenia;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
	private AdController controller;
	
	SkipClickListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		AdController.access$4500(controller);
	}
}
