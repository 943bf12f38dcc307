// Stand-in for AndEngine GLES1's IResolutionPolicy: how the render surface is fitted (no rendering here).
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
