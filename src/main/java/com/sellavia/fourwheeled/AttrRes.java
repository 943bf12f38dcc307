/*
 * Empty final class that declares no constants or other members.
 */
package com.sellavia.fourwheeled;

public final class AttrRes {
}
