// Stand-in for StartApp's search box SDK: does nothing, no search service.
package com.searchboxsdk.android;

import android.app.Activity;

public class StartAppSearch {
	public static void init(Activity activity) {
	}

	public static void showSearchBox(Activity activity) {
	}
}
