/*
 * Fetches one DEVICE_PAGE result for an ItemLoader, stores the ads on it and requests each ad's
 * tracking URL. AsyncLoadTask runs loadData and then handleResponse on its background thread. The
 * boolean returned decides, in deliverResult, whether the loader becomes READY or UN_INITIALIZED
 * and whether onFailed is called. onLoaded is instead called from handleResponse itself, before
 * that state change.
 */
package com.peldania.android.task;

import android.content.Context;
import android.util.Log;

import com.peldania.android.loader.ItemLoader;
import com.peldania.android.loader.LoadListener;
import com.peldania.android.model.AdDetails;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.BaseResponse;
import com.peldania.android.model.HomepageResponse;
import com.peldania.android.model.RequestParams;
import com.peldania.android.net.HttpRequests;
import com.peldania.android.util.Logger;
import com.peldania.android.util.SdkException;

import java.util.List;

public class HomepageTask extends AsyncLoadTask {

	public HomepageTask(Context context, ItemLoader loader,AdPreferences preferences, LoadListener listener) {
		super(context, loader, preferences, listener);
	}

	@Override
	protected Object loadData() {
		return requestHomepage();
	}

	@Override
	protected boolean handleResponse(Object response) {
		// Stays false unless the response is valid and holds at least one ad.
		boolean success = false;
		HomepageResponse homepageResponse = (HomepageResponse) response;
		
		// Also reached after requestHomepage caught an SdkException. errorMessage then keeps that
		// exception's message, since this branch does not set it.
		if (response == null) {
			Logger.log(Log.ERROR, "Error Empty Response");
		} else if (!homepageResponse.isValidResponse()) {
			errorMessage = homepageResponse.getErrorMessage();
			Logger.log(Log.ERROR, "Error msg = ["+errorMessage+"]");
		} else {
			ItemLoader itemLoader = (ItemLoader) loader;
			// Stored even when null or empty, so getItems always reflects the latest valid
			// response.
			itemLoader.setItems(homepageResponse.getAds());
			if((homepageResponse.getAds() != null) && (homepageResponse.getAds().size() > 0))
				success = true;
			if (success) {	
				List<AdDetails>items = itemLoader.getItems();
				if (items !=null)
					for (AdDetails item : items) {
						try {
							HttpRequests.send(context, item.getTrackingUrl(), null);
						} catch (SdkException e) {
							Logger.logWithThrowable(Log.ERROR, "Unable to send tracking url in GetHomepageService!!!!", e);
							errorMessage = e.getMessage();
						}
					}
				if (listener != null) {
					listener.onLoaded(loader);
				}
			} else {
				errorMessage = "Empty Response";
			}
		}
		return (success);	
	}

	protected BaseResponse requestHomepage() {
		RequestParams requestParams = new RequestParams();
		requestParams.populate(context);
		requestParams.setPreferences(preferences, AdPreferences.Placement.DEVICE_PAGE);
		// Asks for a single result for the DEVICE_PAGE placement.
		requestParams.setLimit(1);
		BaseResponse response = null;
		String serviceUrl="http://1";
		try {
			// Failures that remain after HttpRequests' retries are caught here, leaving response
			// null.
			response = HttpRequests.get(context, serviceUrl, requestParams, null, HomepageResponse.class);
		} catch (SdkException e) {
			Logger.logWithThrowable(Log.ERROR, "Unable to handle GetHomepageService!!!!", e);
			errorMessage = e.getMessage();
		}
		return response;
	}	
	
}
