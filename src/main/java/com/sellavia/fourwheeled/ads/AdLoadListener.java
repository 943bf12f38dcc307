/*
 * Reports an ad settings load: filled AdConstants plus XML text, or an error message.
 */
package com.sellavia.fourwheeled.ads;

public interface AdLoadListener {

	void loaded(AdConstants adConstants, String xml);
	void error(String errorMessage);
	
}
