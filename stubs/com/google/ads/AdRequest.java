// Stand-in for the old AdMob SDK's AdRequest: an empty request, no ad service.
package com.google.ads;

public class AdRequest {
	// No ad request fails here, so no error code is ever given.
	public enum ErrorCode {
	}
}
