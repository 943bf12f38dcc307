package com.bramenia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Used to block interaction with the view it is attached to.
 */
final class CancelTouchListener implements View.OnTouchListener
{
	CancelTouchListener(AdController controller) {}
	
	// Turns every touch into a cancel event before it reaches the view.
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		event.setAction(MotionEvent.ACTION_CANCEL);
		// Returning false lets the view still handle the event, now as a cancel.
		return false;
	}
}
