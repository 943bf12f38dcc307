/*
 * Callbacks a loader's task uses to report success or failure.
 */
package com.peldania.android.loader;

public interface LoadListener {
	
	public void onLoaded(Loader loader);
	
	public void onFailed(Loader loader);

}
