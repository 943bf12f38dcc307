/*
 * Click handler that does nothing; its controller argument is ignored.
 */
package com.bramenia;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	NoopClickListener(AdController controller) {}

	@Override
	public final void onClick(View view) {}
}
