/*
 * Static helpers for analytics sessions, banner loading and opening web pages. Each getter wraps
 * the context in a new LocalyticsSession keyed by one of the key constants, so every call yields a
 * separate session. The banner loaders start a BannerDownloader, whose thread reports back through
 * the given listener. The web helpers either load a formatted address into a WebView or hand an
 * address to whatever activity handles ACTION_VIEW.
 */
package net.mz.callflakessdk.libcfint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import com.localytics.android.LocalyticsSession;

import java.net.URLEncoder;

public class CFLib {
	private final static String localyticsKeyDefault = "YOUR_LOCALYTICS_APP_KEY_DEFAULT";
	
	private final static String localyticsKeyStartApp = "YOUR_LOCALYTICS_APP_KEY_STARTAPP";
	private final static String localyticsKeyMassiveImpact = "YOUR_LOCALYTICS_APP_KEY_MASSIVEIMPACT";
	private final static String localyticsKeySongs = "YOUR_LOCALYTICS_APP_KEY_SONGS";	
	private final static String localyticsKeyAngryBirds = "YOUR_LOCALYTICS_APP_KEY_ANGRYBIRDS";
	private final static String localyticsKeyFruitNinja = "YOUR_LOCALYTICS_APP_KEY_FRUITNINJA";	
	private final static String localyticsKeyPandora = "YOUR_LOCALYTICS_APP_KEY_PANDORA";
	
	/**
	 * Uses the default key; the other getters differ only in which key constant they pass.
	 */
	public static LocalyticsSession getLocalyticsSession(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyDefault);
    }
	
	public static LocalyticsSession getLocalyticsSessionAngryBirds(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyAngryBirds);
    }
	
	public static LocalyticsSession getLocalyticsSessionFruitNinja(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyFruitNinja);
    }	
	public static LocalyticsSession getLocalyticsSessionMassiveImpact(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyMassiveImpact);
    }
	
	public static LocalyticsSession getLocalyticsSessionPandora(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyPandora);
    }
	
	public static LocalyticsSession getLocalyticsSessionSongs(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeySongs);
    }
	
	public static LocalyticsSession getLocalyticsSessionStartApp(Context context)
    {
    	return new LocalyticsSession(context,localyticsKeyStartApp);
    }

	
	private final static String startAppPublisherId = "YOUR_STARTAPP_PUBLISHER_ID";
	private final static String startAppProductId = "YOUR_STARTAPP_PRODUCT_ID";
	private final static String startAppPlacement = "CALLFLAKES";
	private final static String sdkToken = "YOUR_SDK_TOKEN";
	private final static String appSecret = "YOUR_APP_SECRET";
	private final static String trackingIdPrimary = "YOUR_TRACKING_ID_PRIMARY";
	private final static String trackingIdSecondary = "YOUR_TRACKING_ID_SECONDARY";
		
	private final static String baseUrl = "h" + "t" + "t" + "p" + ":" + "/" + "/" + "1";	

	private final static String fallbackBaseUrl = "h" + "t" + "t" + "p" + ":" + "/" + "/" + "1";
	
	/**
	 * Returns at once; the listener is called later on the downloader's thread, not the caller's,
	 * so any view changes in the callback need to be moved to the main thread.
	 */
	public static void loadAdBannerStartApp(Context context, String subPublisherId, String subProductId, String referrerPublisherId, String referrerProductId, BannerDownloadListener bannerDownloadListener)
    {
      // ANDROID_ID from secure settings becomes the userId of the banner request.
      String advertisingId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        
      // Publisher, product and placement come from the class constants, the rest from the caller;
      // null optional ids are left out of the query.
      new BannerDownloader(startAppPublisherId, startAppProductId, startAppPlacement, subPublisherId, subProductId, referrerPublisherId, referrerProductId, advertisingId, bannerDownloadListener);
    }	
    
    /**
     * baseUrl is requested unchanged unless it is null or empty; this parameter shadows the class
     * constant of the same name.
     */
    public static void loadAdBannerStartApp2(String baseUrl, BannerDownloadListener bannerDownloadListener)
    {        
      new BannerDownloader(baseUrl, bannerDownloadListener);
    }
        
	public static void loadUrl(WebView cfWebView, String phoneEncoded, String uniqueId)
    {
      if (cfWebView != null)
      {         
    	// baseUrl acts as a format string, with phoneEncoded and uniqueId as its arguments in that
    	// order; String.format ignores arguments that have no matching specifier.
    	String sWebUrl = String.format(baseUrl, phoneEncoded, uniqueId);
        
        cfWebView.loadUrl(sWebUrl);
      }
    }    
    
    /**
     * Opens a search for queryStr in an external viewer; returns true once an activity was started
     * and false when none resolves the intent.
     */
    public static boolean webSearch(Context context, String phoneEncoded, String uniqueId, String urlSearch, String queryStr)
    {
      boolean bReturn = true;
      
      // Runs of spaces become a single plus sign and reserved characters are encoded. For example
      // "call  me now" becomes "call+me+now". A null queryStr throws here.
      String sWebUrl2 = urlSearch + "&" + URLEncoder.encode(queryStr.replaceAll(" +"," "));
                                      
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sWebUrl2));
      // resolveActivity with no flags checks for a handler first, so startActivity is not reached
      // when nothing can open the address.
      if (context.getPackageManager().resolveActivity(intent, 0) != null)
      {
        // The opened page is not kept on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);                    
      }
      else
      {
        bReturn = false; 
      }
      
      return bReturn;
    }
    
    /**
     * Same as webSearch, but the address is taken as given, with no encoding or joining.
     */
    public static boolean webSearch2(Context context, String sWebUrl2)
    {
      boolean bReturn = true;
                                      
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sWebUrl2));
      if (context.getPackageManager().resolveActivity(intent, 0) != null)
      {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);                    
      }
      else
      {
        bReturn = false; 
      }
      
      return bReturn;
    }
}
