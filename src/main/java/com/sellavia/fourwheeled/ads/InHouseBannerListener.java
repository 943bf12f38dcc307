/*
 * Reports whether an in-house banner loaded, passing along its View.
 */
package com.sellavia.fourwheeled.ads;

import android.view.View;

public interface InHouseBannerListener {

	void inHouseBannerLoaded(boolean isLoaded, View view);
}
