/*
 * Builds a Robolectric activity and an AdController whose settings ask for a fade close effect and
 * which holds only a fallback view. It runs HideAdRunnable directly on the test thread and expects
 * that view to carry an animation afterwards.
 */
package com.bramenia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hiding a LeadBolt ad with the close effect its settings name. */
@RunWith(RobolectricTestRunner.class)
public class HideAdTest {

	@Test
	public void closeEffectAnimatesTheFallbackViewWhenNoAnimatedViewIsShown() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdController controller = new AdController(activity, "9006");
		controller.settings.put("windowcloseeffect", "fade");
		controller.fallbackView = new View(activity);
		new HideAdRunnable(controller).run();
		assertNotNull(controller.fallbackView.getAnimation());
	}
}
