/*
 * Six int constants for text size names, numbered 0x7f060000 to 0x7f060005 in declaration order.
 */
package com.sellavia.fourwheeled;

public final class DimenRes {
	public static final int text_size_larger=0x7f060000;
    public static final int text_size_large=0x7f060001;
    public static final int text_size_medium=0x7f060002;
    public static final int text_size_medium_small=0x7f060003;
    public static final int text_size_medium_smaller=0x7f060004;
    public static final int text_size_yes_no=0x7f060005;
}
