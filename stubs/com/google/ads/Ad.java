// Stand-in for the old AdMob SDK's Ad: what an ad callback names as its source.
package com.google.ads;

public interface Ad {
}
