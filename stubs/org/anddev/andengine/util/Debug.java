// Stand-in for AndEngine GLES1's Debug: logs through android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(Throwable pThrowable) {
		Log.e("Engine", pThrowable.getMessage(), pThrowable);
	}
}
