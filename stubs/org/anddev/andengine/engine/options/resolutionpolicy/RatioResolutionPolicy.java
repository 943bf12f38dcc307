// Stand-in for AndEngine GLES1's RatioResolutionPolicy: no render surface is fitted, the view fills the screen.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
