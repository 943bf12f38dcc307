package com.sellavia.fourwheeled;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("false");
}
