/*
 * Builds a StartAppSettings object that holds four request URLs. The search URL gets the stored
 * User-Agent appended. The offerwall, banner and disable URLs are each a fixed endpoint plus a
 * RequestParams query string for one placement and result limit. Only the banner request also
 * carries the screen size in dp. If the query string cannot be built, getUrl falls back to a
 * shorter query made from the basic identifiers and the placement.
 */
package com.peldania.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.peldania.android.base.StartAppSettings;
import com.peldania.android.loader.ItemLoader;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.RequestParams;
import com.peldania.android.util.PreferenceStore;
import com.peldania.android.util.SdkException;
import com.peldania.android.util.SdkUtils;

public class PostCallWrapper{
	
    AdPreferences adPreferences;
	Context context;

	public PostCallWrapper(Context context, AdPreferences adPreferences){
		this.context=context;
		this.adPreferences=adPreferences;
	}

	private String getSearchUrl(){
		return "http://1"; //end point
	}

	/**
	 * Fills a fresh RequestParams from the context, the stored preferences, the placement and the
	 * limit, then appends its query string to serviceUrl. Because of the fallback in the catch, an
	 * SdkException from toQueryString never reaches the caller.
	 */
	private String getUrl(AdPreferences.Placement adPlacement, boolean canOptimizeProportions, String serviceUrl, int limitVal){
		
		RequestParams requestParams = new RequestParams();
		
		requestParams.populate(context);

		requestParams.setPreferences(adPreferences, adPlacement);
		requestParams.setLimit(limitVal);
		if (canOptimizeProportions == true) 
			optimizeSize(requestParams);
		if (requestParams != null)
			try
			{
				serviceUrl += requestParams.toQueryString();
			}
			catch (SdkException e)
			{
				// Fallback query built from the basic identifiers only
				serviceUrl += "?publisherId=" + SdkUtils.getDevId(context) + "&" +
						"productId=" + SdkUtils.getAppId(context) + "&" +
						"referrerPublisherId=" + "REFERRER_ID" + "&" +
						"referrerProductId=" + "REFERRER_ID" + "&" +
						"os=" + "android"+ "&" +
						"placement=" + adPlacement;
			}
		return serviceUrl;
	}

	private void optimizeSize(RequestParams requestParams)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null)
		{
			Point size = new Point();
			// Display.getSize exists from API 13 (HONEYCOMB_MR2). Older devices read the width and
			// height separately instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
			{
				wm.getDefaultDisplay().getSize(size);
			}
			else
			{
				size.x = wm.getDefaultDisplay().getWidth();
				size.y = wm.getDefaultDisplay().getHeight();
			}
			// Sizes are sent in dp, so the same physical screen reports the same values at any
			// density.
			requestParams.setHeight(pxToDp(size.y));
			requestParams.setWidth(pxToDp(size.x));
		}
	}

	/**
	 * 
	 * Conversion from pixels to density-independent pixels
	 * 
	 * @param px
	 *            Pixels
	 * @return Density independed pixels
	 */
	private int pxToDp(int px)
	{
		// Rounds to the nearest dp; e.g. 1080 px at density 3.0 gives 360.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
    
	public StartAppSettings setSettings(){
		
        ItemLoader itemLoader = new ItemLoader(context);
        itemLoader.init();

        // With no stored value this is "", and the search URL then ends in "&userAgent=".
        String defaultUserAgent = PreferenceStore.getString(context, "User-Agent", "");
		StartAppSettings settings=new StartAppSettings();
		String searchUrl=getSearchUrl();
		// Spaces and plus signs both become %20, so "Mozilla/5.0 (Linux; Android)" turns into
		// "Mozilla/5.0%20(Linux;%20Android)". No other characters are encoded.
		String searchUserAgent = "&userAgent=" + defaultUserAgent.replace(" ", "%20").replace("+", "%20");
		settings.setSearchUrl(searchUrl + searchUserAgent);
		// Offerwall asks for up to 10 results without screen size. Banner and disable ask for 1,
		// and only the banner adds the screen size.
		settings.setOfferwallUrl(getUrl(AdPreferences.Placement.INAPP_OFFER_WALL, false, "http://1",10));
		settings.setBannerUrl(getUrl(AdPreferences.Placement.CALLFLAKES, true,  "http://1",1));
		settings.setDisableUrl(getUrl(AdPreferences.Placement.DEVICE_PAGE, false, "http://1",1));
		return settings;
	}
}
