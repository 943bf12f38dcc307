// Stand-in for LeadBolt's AdLog: writes to android.util.Log.
package com.bramenia;

import android.util.Log;

final class AdLog {
	static void i(String tag, String message) {
		Log.i(tag, message);
	}

	static void e(String tag, String message) {
		Log.e(tag, message);
	}

	static void printStackTrace(String tag, Exception e) {
		Log.e(tag, Log.getStackTraceString(e));
	}
}
