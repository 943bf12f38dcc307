// Stand-in for the old AdMob SDK's AdSize: only the banner size the project asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
