// Stand-in for Localytics' LocalyticsSession: records nothing, no analytics service.
package com.localytics.android;

import android.content.Context;

public class LocalyticsSession {
	public LocalyticsSession(Context context, String appKey) {
	}
}
