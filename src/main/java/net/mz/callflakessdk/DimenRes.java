/*
 * Int resource id constants for dimension resources that set text sizes, from medium-smaller up to
 * larger and a yes/no size.
 */
package net.mz.callflakessdk;

public final class DimenRes {
	public static final int text_size_large = 2131099649;
	public static final int text_size_larger = 2131099648;
	public static final int text_size_medium = 2131099650;
	public static final int text_size_medium_small = 2131099651;
	public static final int text_size_medium_smaller = 2131099652;
	public static final int text_size_yes_no = 2131099653;
}
