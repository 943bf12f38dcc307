/*
 * Fetches a JSON ad configuration, either from text passed in or by an HTTP GET, turns the
 * per-network switches in it into an AdConstants object, and reports it through
 * OnAdvertisementLoaded. loadAdvertisement sets ctx, isPause and a fresh adConstants before its
 * task starts. The nested inHouseLoad task, started only after a successful parse, reads those
 * same fields to fetch in-house banner and interstitial images sized to the screen. Images are
 * saved by downloadImage into an img folder under the app's files directory, with a
 * shared-preferences flag per image name marking it as cached and the tap link stored beside it.
 * The static load helpers create AdMob and AdController ads on demand, and destroyAd tears the
 * controllers down.
 */
package com.sellavia.fourwheeled.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.sellavia.fourwheeled.R;
import com.bramenia.AdController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state (ctx, adConstants, isPause, jsonData) is overwritten by each loadAdvertisement
 * call, while url, interstitialAd and the controllers are static and shared by all instances.
 */
public class AdParsing {

	private AdConstants adConstants;
	private Context ctx;

	/**
	 * Set at the start of feachAds to the text of the object being parsed and passed to loaded; it
	 * is the same kind of text loadAdvertisement accepts as data.
	 */
	String jsonData = "";
	
	private OnAdvertisementLoaded onAdvertisementLoaded;

	/**
	 * When a listener is set, exactly one of these methods is called per loadAdvertisement call,
	 * on the main thread from onPostExecute.
	 */
	public interface OnAdvertisementLoaded {
		/**
		 * errorMsg is null when the device was offline and no data was given.
		 */
		void error(String errorMsg);

		/**
		 * Also called when Status was not success; adConstants then carries only the values it was
		 * constructed with.
		 */
		void loaded(AdConstants adConstants, String jsonData);
	}

	private OnInHouseAdvertisementLoaded onInHouseAdvertisementLoaded;

	public interface OnInHouseAdvertisementLoaded {
		/**
		 * isInHouse is adConstants.IN_HOUSE_AD_BANNER, and the view is delivered even when that
		 * flag is false, so the receiver has to check it; the view holds an image only if a banner
		 * bitmap was decoded.
		 */
		void inHouseBannerLoaded(boolean isInHouse, View view);
	}

	// Creating JSON Parser object
	static JSONParser jParser = new JSONParser();

	// All URLs
	public static String url = "";
	/**
	 * loadAdvertisement appends the package name to this to build url.
	 */
	public static String url_main =  "http://api.anruan.com/update_one.php?pa=com.g365.lockscreen";
	/**
	 * Both in-house parts fetch this same address, each with its own GET.
	 */
	public static final String inHouseUrl="http://api.anruan.com/update_one.php?pa=com.g365.lockscreen";

	// all ids tags
	public static final String TAG_LEADBOLTINTERSTITIALSSECTIONID = "LeadBoltInterstitialsSectionID";
	public static final String TAG_LEADBOLTALERTSECTIONID = "LeadBoltAlertSectionID";
	public static final String TAG_LEADBOLTEXITADSSECTIONID = "LeadBoltExitAdsSectionID";
	public static final String TAG_LEADBOLTAUDIOADSSECTIONID = "LeadBoltAudioAdsSectionID";
	public static final String TAG_LEADBOLTENTRYADSSECTIONID = "LeadBoltEntryAdsSectionID";
	public static final String TAG_STARTAPPAPPID = "StartAppAppID";
	public static final String TAG_LEADBOLTAPPWALLSSECTIONID = "LeadBoltAppWallsSectionID";
	public static final String TAG_STARTAPPSEARCHBOX = "StartAppSearchBox";
	public static final String TAG_LEADBOLTADVANCEDOVERLAYSSECTIONID = "LeadBoltAdvancedOverlaysSectionID";
	public static final String TAG_STARTAPPEXITADS = "StartAppExitAds";
	public static final String TAG_LEADBOLTBANNERSSECTIONID = "LeadBoltBannersSectionID";

	// all script tags
	public static final String TAG_LEADBOLTINTERSTITIALS = "LeadBoltInterstitials";
	public static final String TAG_LEADBOLTALERTADS = "LeadBoltAlertAds";
	public static final String TAG_LEADBOLTEXITADS = "LeadBoltExitAds";
	public static final String TAG_LEADBOLTAUDIOADS = "LeadBoltAudioAds";
	public static final String TAG_LEADBOLTENTRYADS = "LeadBoltEntryAds";
	public static final String TAG_STARTAPPPOSTCALLMANAGER = "StartAppPeldaNia";
	public static final String TAG_LEADBOLTAPPWALLS = "LeadBoltAppWalls";
	public static final String TAG_LEADBOLTADVANCEDOVERLAYS = "LeadBoltAdvancedOverlays";
	public static final String TAG_LEADBOLTBANNERS = "LeadBoltBanners";
	public static final String TAG_ADMOBINTERSTITIALS = "AdMobInterstitials";
	public static final String TAG_ADMOBBANNERS = "AdMobBanners";
	/**
	 * AdMob banners and interstitials read the same PublisherID key.
	 */
	public static final String TAG_PUBLISHERID = "PublisherID";
	public static final String TAG_STARTAPPDEVELOPERID = "StartAppDeveloperID";
	public static final String TAG_INHOUSEBANNERS = "InHouseBanners";
	public static final String TAG_INHOUSEINTERSTITIALS = "InHouseInterstitials";
	public static final String TAG_STARTAPPBANNERADS = "StartAppBannerAds";

	public static final String TAG_STATUS = "Status";
	public static final String TAG_DATA = "Data";
	public static final String TAG_APPLICATIONNAME = "ApplicationName";
	public static final String TAG_PACKAGEID = "PackageID";
	public static final String TAG_DELETEDON = "DeletedOn";
	public static final String TAG_CREATEDON = "CreatedOn";
	public static final String TAG_ID = "Id";
	public static final String TAG_STARTAPPINTERSTITIALADS = "StartAppInterstitialAds";

	public static final String strInHouseBannar = "";
	public static final String strInHouseInterstitials = "";

	/**
	 * When true, the in-house interstitial is still fetched but not shown.
	 */
	private boolean isPause = false;

	/**
	 * Static so the listener in loadAdMobInterstitial can compare a received ad with the latest
	 * one created.
	 */
	public static InterstitialAd interstitialAd;

	public static final String BANNER_URL_TO = "banner_url_to";
	public static final String URL_TO = "url_to";

	// All images url json
	public static final String TAG_BANNERSIMAGE800X90 = "BannersImage800X90";
	public static final String TAG_BANNERSIMAGE800X90PATH = "BannersImage800X90Path";
	public static final String TAG_BANNERSIMAGE1280X90 = "BannersImage1280X90";
	public static final String TAG_BANNERSIMAGE1280X90PATH = "BannersImage1280X90Path";
	public static final String TAG_BANNERSIMAGE533X32PATH = "BannersImage533X32Path";
	public static final String TAG_BANNERSIMAGE533X32 = "BannersImage533X32";
	public static final String TAG_BANNERSIMAGE360X50PATH = "BannersImage360X50Path";
	public static final String TAG_BANNERSIMAGE360X50 = "BannersImage360X50";
	public static final String TAG_LINK = "Link";
	
	public static final String TAG_INTERSTITIALSIMAGE1024X600 = "InterstitialsImage1024X600";
	public static final String TAG_INTERSTITIALSIMAGE1024X600PATH = "InterstitialsImage1024X600Path";
	public static final String TAG_INTERSTITIALSIMAGE600X1024 = "InterstitialsImage600X1024";
	public static final String TAG_INTERSTITIALSIMAGE600X1024PATH = "InterstitialsImage600X1024Path";
	public static final String TAG_INTERSTITIALSIMAGE480X800 = "InterstitialsImage480X800";
	public static final String TAG_INTERSTITIALSIMAGE480X800PATH = "InterstitialsImage480X800Path";
	public static final String TAG_INTERSTITIALSIMAGE800X480 = "InterstitialsImage800X480";
	public static final String TAG_INTERSTITIALSIMAGE800X480PATH = "InterstitialsImage800X480Path";

	/*
	 * LeadBolt usages class
	 */
	private static AdController audioController;
	/**
	 * Each slot keeps only the most recent controller of its kind; a new load replaces the
	 * reference, and destroyAd reaches only that one.
	 */
	private static AdController appWallController;
	private static AdController bannerController;
	private static AdController interstitialsController;
	private static AdController advanceOverlayController;
	private static AdController alertController;
	private static AdController entryController;

	/**
	 * method for load advertisement
	 */
	public void loadAdvertisement(Context ctx, final String data,
			boolean isPause) {
		// url is static, so every instance sees the address built by the latest call.
		url = new StringBuilder(url_main).append(ctx.getPackageName()).toString();
		// A new AdConstants per call, so flags switched on by an earlier load do not carry over.
		adConstants = new AdConstants();
		// ctx has to be set before the task runs, because inHouseLoad reads it in its field
		// initializer and in onPreExecute.
		this.ctx = ctx;
		this.isPause = isPause;
		new AsyncTask<Void, Void, Void>() {
			String errorMsg;
			boolean isError = false;

			@Override
			protected Void doInBackground(Void... arg0) {
				JSONObject json;
				// Text passed in takes priority over the network; null, empty or whitespace-only
				// data counts as absent.
				if (data != null && data.trim().length() > 0) {
					try {
						// A malformed string throws JSONException here, which is reported through
						// error.
						json = new JSONObject(data);
						feachAds(json);
					} catch (JSONException e) {
						isError = true;
						errorMsg = e.getMessage();
					} catch (NullPointerException e) {
						isError = true;
						errorMsg = e.getMessage();
					}
				} else if (Util.isOnline(ctx)) {
					json = jParser.getJSONFromUrlByGet(url);
					// If the fetch yields null, feachAds hits a NullPointerException at
					// json.toString() and turns it into an error.
					feachAds(json);
				} else {
					// No data and no connection: error is reported with a null message.
					isError = true;
				}
				return null;
			}

			// Runs on the background thread. A missing key in any element aborts the whole loop
			// through JSONException, so flags already set by earlier elements stay in adConstants,
			// but error is reported instead of loaded.
			private void feachAds(JSONObject json) {
				try {
					// Stored before the status check, so the text of a non-success reply is still
					// passed to loaded.
					jsonData = json.toString();
					// Any Status other than success, compared ignoring case, skips parsing and the
					// in-house task without flagging an error.
					if (json.getString(TAG_STATUS).equalsIgnoreCase("success")) {
						JSONArray Data = json.getJSONArray(TAG_DATA);

						// looping through All Data
						for (int Data_i = 0; Data_i < Data.length(); Data_i++) {
							JSONObject Data_obj = Data.getJSONObject(Data_i);

							// get json value of individual Element
							String str_ApplicationName = Data_obj
									.getString(TAG_APPLICATIONNAME);
							String str_LeadBoltInterstitials = Data_obj
									.getString(TAG_LEADBOLTINTERSTITIALS);
							String str_InHouseInterstitials = Data_obj
									.getString(TAG_INHOUSEINTERSTITIALS);
							String str_LeadBoltAlertSectionID = Data_obj
									.getString(TAG_LEADBOLTALERTSECTIONID);
							String str_StartAppAppID = Data_obj
									.getString(TAG_STARTAPPAPPID);
							String str_LeadBoltAdvancedOverlays = Data_obj
									.getString(TAG_LEADBOLTADVANCEDOVERLAYS);
							String str_LeadBoltAlertAds = Data_obj
									.getString(TAG_LEADBOLTALERTADS);
							String str_AdMobInterstitials = Data_obj
									.getString(TAG_ADMOBINTERSTITIALS);
							String str_LeadBoltAdvancedOverlaysSectionID = Data_obj
									.getString(TAG_LEADBOLTADVANCEDOVERLAYSSECTIONID);
							String str_LeadBoltExitAds = Data_obj
									.getString(TAG_LEADBOLTEXITADS);
							String str_LeadBoltAppWalls = Data_obj
									.getString(TAG_LEADBOLTAPPWALLS);
							String str_LeadBoltAppWallsSectionID = Data_obj
									.getString(TAG_LEADBOLTAPPWALLSSECTIONID);
							String str_StartAppSearchBox = Data_obj
									.getString(TAG_STARTAPPSEARCHBOX);
							String str_StartAppPeldaNia = Data_obj
									.getString(TAG_STARTAPPPOSTCALLMANAGER);
							String str_LeadBoltExitAdsSectionID = Data_obj
									.getString(TAG_LEADBOLTEXITADSSECTIONID);
							String str_AdMobBanners = Data_obj
									.getString(TAG_ADMOBBANNERS);
							String str_PackageID = Data_obj
									.getString(TAG_PACKAGEID);
							String str_PublisherID = Data_obj
									.getString(TAG_PUBLISHERID);
							String str_LeadBoltAudioAds = Data_obj
									.getString(TAG_LEADBOLTAUDIOADS);
							String str_LeadBoltBanners = Data_obj
									.getString(TAG_LEADBOLTBANNERS);
							String str_LeadBoltAudioAdsSectionID = Data_obj
									.getString(TAG_LEADBOLTAUDIOADSSECTIONID);
							String str_StartAppInterstitialAds = Data_obj
									.getString(TAG_STARTAPPINTERSTITIALADS);
							String str_StartAppExitAds = Data_obj
									.getString(TAG_STARTAPPEXITADS);
							String str_InHouseBanners = Data_obj
									.getString(TAG_INHOUSEBANNERS);
							String str_LeadBoltBannersSectionID = Data_obj
									.getString(TAG_LEADBOLTBANNERSSECTIONID);
							String str_StartAppBannerAds = Data_obj
									.getString(TAG_STARTAPPBANNERADS);
							String str_LeadBoltEntryAdsSectionID = Data_obj
									.getString(TAG_LEADBOLTENTRYADSSECTIONID);
							String str_LeadBoltEntryAds = Data_obj
									.getString(TAG_LEADBOLTENTRYADS);
							String str_StartAppDeveloperID = Data_obj
									.getString(TAG_STARTAPPDEVELOPERID);
							String str_CreatedON = Data_obj
									.getString(TAG_CREATEDON);
							String str_DeletedOn = Data_obj
									.getString(TAG_DELETEDON);
							String str_ID = Data_obj.getString(TAG_ID);
							String str_LeadBoltInterstitialsSectionID = Data_obj
									.getString(TAG_LEADBOLTINTERSTITIALSSECTIONID);

							// Only the exact string 1 enables a feature; any other value leaves it
							// as AdConstants holds it.
							if (str_AdMobInterstitials.equals("1")) {
								// Banner and interstitial write the same publisher ID field, both
								// from the same element, so enabling both stores one value.
								adConstants.AD_MOB_PUBLISHER_ID = str_PublisherID;
								adConstants.AD_MOB_INTERSTITIALS = true;
							}

							if (str_AdMobBanners.equals("1")) {

								adConstants.AD_MOB_PUBLISHER_ID = str_PublisherID;
								adConstants.AD_MOB_BANNER = true;
							}
							// These two flags decide what inHouseLoad fetches once the loop is
							// done.
							if (str_InHouseBanners.equals("1")) {
								System.out.println("inhouse bannar true");
								adConstants.IN_HOUSE_AD_BANNER = true;
								
							}
							if (str_InHouseInterstitials.equals("1")) {
								System.out.println("inhouse interstitials true");
								adConstants.IN_HOUSE_AD_INTERSTITIALS = true;
								
							}
							
							// Section IDs for the AdController ads are copied only when enabled;
							// otherwise each field keeps what AdConstants starts with.
							if (str_LeadBoltBanners.equals("1")) {

								adConstants.BANNER_ADS_SECTION_ID = str_LeadBoltBannersSectionID;
							}
							if (str_LeadBoltAdvancedOverlays.equals("1")) {

								adConstants.ADVANCED_OVERLAYS_ADS_SECTION_ID = str_LeadBoltAdvancedOverlaysSectionID;
							}
							if (str_LeadBoltAppWalls.equals("1")) {

								adConstants.APP_WALL_ADS_SECTION_ID = str_LeadBoltAppWallsSectionID;
							}
							if (str_LeadBoltAudioAds.equals("1")) {

								adConstants.AUDIO_ADS_SECTION_ID = str_LeadBoltAudioAdsSectionID;
							}
							if (str_LeadBoltEntryAds.equals("1")) {

								adConstants.ENTRY_ADS_SECTION_ID = str_LeadBoltEntryAdsSectionID;
							}
							if (str_LeadBoltExitAds.equals("1")) {

								adConstants.EXIT_ADS_SECTION_ID = str_LeadBoltExitAdsSectionID;
							}
							if (str_LeadBoltInterstitials.equals("1")) {

								adConstants.INTERSTITIALS_ADS_SECTION_ID = str_LeadBoltInterstitialsSectionID;
							}
							if (str_LeadBoltAlertAds.equals("1")) {

								adConstants.ALERT_ADS_SECTION_ID = str_LeadBoltAlertSectionID;
							}

							// All START_APP_* flags share the application and developer ID fields,
							// which every enabled one copies again from the same element.
							if (str_StartAppBannerAds.equals("1")) {
								adConstants.START_APP_BANNER = true;
								adConstants.START_APP_APPLICATION_ID = str_StartAppAppID;
								adConstants.START_APP_DEVELOPER_ID = str_StartAppDeveloperID;
							}

							if (str_StartAppExitAds.equals("1")) {
								adConstants.START_APP_EXIT = true;
								adConstants.START_APP_APPLICATION_ID = str_StartAppAppID;
								adConstants.START_APP_DEVELOPER_ID = str_StartAppDeveloperID;
							}
							if (str_StartAppInterstitialAds.equals("1")) {
								adConstants.START_APP_INTERSTITIALS = true;
								adConstants.START_APP_APPLICATION_ID = str_StartAppAppID;
								adConstants.START_APP_DEVELOPER_ID = str_StartAppDeveloperID;
							}

							if (str_StartAppPeldaNia.equals("1")) {
								adConstants.START_APP_POST_CALL = true;
								adConstants.START_APP_APPLICATION_ID = str_StartAppAppID;
								adConstants.START_APP_DEVELOPER_ID = str_StartAppDeveloperID;
							}
							if (str_StartAppSearchBox.equals("1")) {
								adConstants.START_APP_SEARCH_BOX = true;
								adConstants.START_APP_APPLICATION_ID = str_StartAppAppID;
								adConstants.START_APP_DEVELOPER_ID = str_StartAppDeveloperID;
							}
						}
						// One in-house task, once every element of the Data array has set its flags.
						new inHouseLoad().execute();
					}
				} catch (JSONException e) {
					// A JSONException after some elements were processed still makes onPostExecute
					// report error, not loaded.
					isError = true;
					errorMsg = e.getMessage();
				} catch (NullPointerException e) {
					isError = true;
					errorMsg = e.getMessage();
				}
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (onAdvertisementLoaded != null) {
					if(isError){
						onAdvertisementLoaded.error(errorMsg);
					}else{
						onAdvertisementLoaded.loaded(adConstants, jsonData);
					}
				}
			}

		}.execute();

	}

	/**
	 * @param onAdvertisementLoaded
	 *            the onAdvertisementLoaded to set
	 */
	public void setOnAdvertisementLoaded(
			OnAdvertisementLoaded onAdvertisementLoaded) {
		this.onAdvertisementLoaded = onAdvertisementLoaded;
	}
	
	/**
	 * @param l
	 *            the onInHouseAdvertisementLoaded to set
	 */
	public void setOnInHouseAdvertisementLoaded(OnInHouseAdvertisementLoaded l){
		// Has to be set before the in-house task finishes, as its onPostExecute reads it then.
		this.onInHouseAdvertisementLoaded = l;
	}

	/**
	 * for loading AdMob interstitials
	 */
	public static void loadAdMobInterstitial(Activity act, String AD_MOB_PUBLISHER_ID) {

		// Replaces the static reference, so an earlier interstitial still loading no longer
		// matches in onReceiveAd and is not shown.
		interstitialAd = new InterstitialAd(act, AD_MOB_PUBLISHER_ID);
		AdRequest adRequest = new AdRequest();
		// The listener is attached after the request has been started.
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				Log.d("OK", "Received ad");
				// Shows the ad as soon as it arrives, but only if it is still the latest one
				// created.
				if (ad == interstitialAd) {
					interstitialAd.show();
				}
			}

			@Override
			public void onPresentScreen(Ad arg0) {

			}

			@Override
			public void onLeaveApplication(Ad arg0) {

			}

			// A failed request is ignored; nothing is retried or reported.
			@Override
			public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

			}

			@Override
			public void onDismissScreen(Ad arg0) {

			}
		});
	}

	/**
	 * for load LeadBolt Banner
	 */
	public static void loadLeadBoltBanner(Activity act, String BANNER_ADS_SECTION_ID) {
		// The controller is created and asked to load in one step; any previous banner controller
		// reference is dropped without destroyAd.
		bannerController = new AdController(act, BANNER_ADS_SECTION_ID);
		bannerController.loadAd();
	}

	/**
	 * for LeadBolt Start
	 */
	public static void loadLeadBoltStart(Activity act, String ENTRY_ADS_SECTION_ID) {
		entryController = new AdController(act, ENTRY_ADS_SECTION_ID);
		entryController.loadAd();
	}

	/**
	 * for load LeadBolt Audio
	 */
	public static void loadLeadBoltAudio(Activity act, String AUDIO_ADS_SECTION_ID) {
		audioController = new AdController(act, AUDIO_ADS_SECTION_ID);
		// Unlike the other controllers, this one is loaded with loadAudioAd.
		audioController.loadAudioAd();
	}

	/**
	 * for LeadBolt Advance Overlay
	 */
	public static void loadLeadBoltAdvancedOverlay(Activity act, String ADVANCED_OVERLAYS_ADS_SECTION_ID) {
		advanceOverlayController = new AdController(act,
				ADVANCED_OVERLAYS_ADS_SECTION_ID);
		advanceOverlayController.loadAd();
	}

	/**
	 * for load LeadBolt AppWall
	 */
	public static void loadLeadBoltAppWall(Activity act, String APP_WALL_ADS_SECTION_ID) {
		appWallController = new AdController(act, APP_WALL_ADS_SECTION_ID);
		appWallController.loadAd();
	}

	/**
	 * for LeadBolt alert
	 */
	public static void loadLeadBoltAlert(Activity act, String ALERT_ADS_SECTION_ID) {
		alertController = new AdController(act, ALERT_ADS_SECTION_ID);
		alertController.loadAd();
	}

	/**
	 * for load interstitials
	 */
	public static void loadLeadBoltInterstitials(Activity act, String INTERSTITIALS_ADS_SECTION_ID) {
		interstitialsController = new AdController(act, INTERSTITIALS_ADS_SECTION_ID);
		interstitialsController.loadAd();
	}

	/**
	 * for destroy all ads
	 */
	public static void destroyAd() {
		// Each controller is null until its load method has run once, hence a check per slot.
		if (advanceOverlayController != null) {
			advanceOverlayController.destroyAd();
		}
		if (appWallController != null) {
			appWallController.destroyAd();
		}
		if (audioController != null) {
			audioController.destroyAd();
		}
		if (bannerController != null) {
			bannerController.destroyAd();
		}
		if (entryController != null) {
			entryController.destroyAd();
		}
		if (interstitialsController != null) {
			interstitialsController.destroyAd();
		}
		if (alertController != null) {
			alertController.destroyAd();
		}
	}
	
	
	
	
	/**
	 * Runs after feachAds and reads adConstants, ctx and isPause from the enclosing instance. The
	 * banner and interstitial parts fetch inHouseUrl separately and keep separate error flags, so
	 * a failure in one does not block the other.
	 */
	class inHouseLoad extends AsyncTask<Void, Void, Void>{
		
		/**
		 * Both views are created in onPreExecute, get their bitmaps in doInBackground and are
		 * handed to the listener or the dialog in onPostExecute.
		 */
		ImageView inHouseInterstitials;
		ImageView ivInHouseBanner;
		
		String errorMsg;
		/**
		 * isError covers the interstitial part and isErrorBanner the banner part; both start
		 * false, so a part that is skipped counts as having succeeded.
		 */
		boolean isError = false;
		boolean isErrorBanner = false;
		@Override
		protected void onPreExecute() {
			inHouseInterstitials = new ImageView(ctx);
			ivInHouseBanner = new ImageView(ctx);
			
			super.onPreExecute();
			
		}
		/**
		 * Initialised when the task object is constructed, so ctx must already be set; it names
		 * the same img folder that downloadImage writes to.
		 */
		final File dirPath = new File(ctx.getFilesDir(), "img");
		@Override
		protected Void doInBackground(Void... params) {
			JSONObject json = null;
			System.out.println("Do in backgroud of inhouse ad..");
			// Width and height are the current display size in pixels, so they swap with rotation.
			WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			
			int width = display.getWidth();
			int height = display.getHeight();
			
			// Offline, neither part runs, both error flags stay false, and onPostExecute still
			// delivers an empty banner view.
			if (Util.isOnline(ctx)) {

				if (adConstants.IN_HOUSE_AD_BANNER) {
					json = jParser.getJSONFromUrlByGet(inHouseUrl);
					
					String path = "";
					
					try {
						// Upper width bounds for the four banner sizes; e.g. a width of 720
						// exceeds 360 and 533 but not 800, so the 800X90 image is used.
						int[] widthPortrait = {360, 533, 800, 1280};
						// Here Data is a single object, not the array that feachAds reads.
						JSONObject Data_obj = json.getJSONObject(TAG_DATA);
						String str_Status = json.getString(TAG_STATUS);

						if (str_Status.equalsIgnoreCase("success")) {
							// get json value of individual Element
							String str_BannersImage800X90Path = Data_obj
									.getString(TAG_BANNERSIMAGE800X90PATH);
							String str_Link = Data_obj.getString(TAG_LINK);
							String str_BannersImage360X50Path = Data_obj
									.getString(TAG_BANNERSIMAGE360X50PATH);
							String str_BannersImage533X32 = Data_obj
									.getString(TAG_BANNERSIMAGE533X32);
							String str_BannersImage1280X90Path = Data_obj
									.getString(TAG_BANNERSIMAGE1280X90PATH);
							String str_BannersImage360X50 = Data_obj
									.getString(TAG_BANNERSIMAGE360X50);
							String str_BannersImage533X32Path = Data_obj
									.getString(TAG_BANNERSIMAGE533X32PATH);
							String str_Id = Data_obj.getString(TAG_ID);

							String str_BannersImage1280X90 = Data_obj
									.getString(TAG_BANNERSIMAGE1280X90);

							String str_BannersImage800X90 = Data_obj
									.getString(TAG_BANNERSIMAGE800X90);
							
							

							if (width <= widthPortrait[0]) {

								/*
								 * if image not available in cache then download
								 * from net ARRAY index 0 for (portrait )width
								 * between 0-360
								 */
								
								if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_BannersImage360X50, false)) {

									// Not cached yet: the URL-encoded path is decoded and
									// downloaded, and true marks a banner so downloadImage stores
									// Link under BANNER_URL_TO.
									path = downloadImage(
											URLDecoder.decode(
													str_BannersImage360X50Path,
													"UTF-8"),
													str_BannersImage360X50,
													str_Link, true);
								} else {
									// Cached: the path is rebuilt as img/name without checking
									// that the file still exists, and the stored link stays the
									// one saved at download time.
									path = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
											str_BannersImage360X50).toString();
								}

							} else if (width <= widthPortrait[1]) {

								// ARRAY index 1 for width between 360-533
								if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_BannersImage533X32, false)) {

									path = downloadImage(URLDecoder.decode(
											str_BannersImage533X32Path, "UTF-8"),
											str_BannersImage533X32, str_Link, true);
								} else {
									path = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
											str_BannersImage533X32).toString();

								}
							} else if (width <= widthPortrait[2]) {

								// ARRAY index 2 for width between 533-800
								if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_BannersImage800X90, false)) {
									path = downloadImage(URLDecoder.decode(
											str_BannersImage800X90Path, "UTF-8"),
											str_BannersImage800X90, str_Link, true);
								} else {
									path = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
											str_BannersImage800X90).toString();
								}

							} else if (width <= widthPortrait[3]) {

								// ARRAY index 3 for width between 800-1280
								if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_BannersImage1280X90, false)) {

									path = downloadImage(URLDecoder.decode(
											str_BannersImage1280X90Path,
											"UTF-8"), str_BannersImage1280X90,
											str_Link, true);
								} else {
									path = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
											str_BannersImage1280X90).toString();
								}
							}
							// Widths above 1280 match no branch and leave path empty, and a failed
							// download gives null; either way nothing is decoded and the banner
							// view is delivered without an image.
							if(path!=null && path.length()>0){
								// decodeFile returns null for a missing or unreadable file, which
								// leaves the view empty.
								Bitmap bitmap = BitmapFactory.decodeFile(path);
								ivInHouseBanner.setImageBitmap(bitmap);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Only JSON or URL-decoding failures mark the banner as failed, which
						// suppresses the listener call in onPostExecute.
						isErrorBanner = true;
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
						isErrorBanner = true;
					}
				}
				
				
				
				
				
				// interstitials
				System.out.println("interstitials:::::::::::" + adConstants.IN_HOUSE_AD_INTERSTITIALS);
				if (adConstants.IN_HOUSE_AD_INTERSTITIALS) {
					json = jParser.getJSONFromUrlByGet(inHouseUrl);
					System.out.println("Do in background in interstitials");
					try {
						// Each orientation picks between two images by width, and only the first
						// bound of each array is compared; e.g. a portrait width of 720 exceeds
						// 480 and takes 600X1024, and a landscape width of 800 is at the bound and
						// takes 800X480.
						int[] widthPortrait = { 480, 600 };
						int[] widthLandscape = { 800, 1024 };
						// Orientation comes from the resource configuration, while width comes
						// from the display.
						int orientation = ctx.getResources().getConfiguration().orientation;
						JSONObject Data_obj = json.getJSONObject(TAG_DATA);
						
						String str_Status = json.getString(TAG_STATUS);
						if (str_Status.equalsIgnoreCase("success")) {
							// get json value of individual Element
							String str_InterstitialsImage800X480Path = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE800X480PATH);
							String str_Link = Data_obj.getString(TAG_LINK);
							String str_InterstitialsImage480X800Path = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE480X800PATH);
							String str_InterstitialsImage600X1024Path = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE600X1024PATH);
							String str_InterstitialsImage1024X600Path = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE1024X600PATH);
							String str_InterstitialsImage1024X600 = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE1024X600);
							String str_Id = Data_obj.getString(TAG_ID);
							String str_InterstitialsImage600X1024 = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE600X1024);
							String str_InterstitialsImage800X480 = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE800X480);
							String str_InterstitialsImage480X800 = Data_obj
									.getString(TAG_INTERSTITIALSIMAGE480X800);
							

							String filePath = "";
							
							System.out.println("Width:::::::::"+width);
							if (orientation == Configuration.ORIENTATION_PORTRAIT) {
								if (width <= widthPortrait[0]) {
									
									
									/*
									 * if image not available in cache then
									 * download from net; portrait width
									 * between 0-480
									 */
									
									if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_InterstitialsImage480X800, false)) {
										// false marks an interstitial, so downloadImage saves Link
										// under URL_TO.
										filePath = downloadImage(URLDecoder
												.decode(str_InterstitialsImage480X800Path,
														"UTF-8"),
												str_InterstitialsImage480X800,
												str_Link, false);
									} else {
										filePath = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
												str_InterstitialsImage480X800).toString();
									}
								} else {
									
									
									// portrait width above 480

									if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_InterstitialsImage600X1024, false)) {

										filePath = downloadImage(
												URLDecoder
														.decode(str_InterstitialsImage600X1024Path,
																"UTF-8"),
												str_InterstitialsImage600X1024,
												str_Link, false);

									} else {

										filePath = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
												str_InterstitialsImage600X1024).toString();
									}
								}
							} else {
								if (width <= widthLandscape[0]) {
									
									
									/*
									 * if image not available in cache then
									 * download from net; landscape width
									 * between 0-800
									 */
									
									if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_InterstitialsImage800X480, false)) {
										filePath = downloadImage(URLDecoder
												.decode(str_InterstitialsImage800X480Path,
														"UTF-8"),
												str_InterstitialsImage800X480,
												str_Link, false);
									} else {
										filePath = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
												str_InterstitialsImage800X480).toString();
									}
								} else {
									
									
									// landscape width above 800
									if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(str_InterstitialsImage1024X600, false)) {
										filePath = downloadImage(
												URLDecoder
														.decode(str_InterstitialsImage1024X600Path,
																"UTF-8"),
												str_InterstitialsImage1024X600,
												str_Link, false);
									} else {
										filePath = new StringBuilder(dirPath.getAbsolutePath()).append("/").append(
												str_InterstitialsImage1024X600).toString();
									}
								}
							}
							System.out.println("path::::::"+filePath);
							// A null path from a failed download skips decoding and leaves isError
							// unset.
							if(filePath!=null && filePath.length()>0){
								Bitmap bitmap= BitmapFactory.decodeFile(filePath);
								// A cached file that is missing or unreadable gives no bitmap, and
								// then no interstitial is shown.
								if (bitmap == null) {
									isError = true;
								} else {
									// Scales to the full display size without keeping the aspect
									// ratio; an image already of that size comes back as the same
									// bitmap, which is then kept rather than recycled.
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);//width, height.
									if (scaledBitmap != bitmap)
										bitmap.recycle();
									inHouseInterstitials.setImageBitmap(scaledBitmap);
								}
							}
							
						}

					} catch (JSONException e) {
						// Setting isError keeps onPostExecute from showing the dialog.
						isError = true;
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						isError = true;
						e.printStackTrace();
					}
				}

			}

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(!isErrorBanner){
				ivInHouseBanner.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The link is read at tap time, so it is whatever the most recent banner
						// download stored.
						if (PreferenceManager.getDefaultSharedPreferences(ctx).contains(BANNER_URL_TO)) {
							ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" +PreferenceManager.getDefaultSharedPreferences(ctx).getString(BANNER_URL_TO, ""))));
						}
					}
				});
				if (onInHouseAdvertisementLoaded != null) {
					onInHouseAdvertisementLoaded.inHouseBannerLoaded(adConstants.IN_HOUSE_AD_BANNER, ivInHouseBanner);
				}
			}else{
				System.out.println("Error found");
			}
			if(!isError){
				// isPause and the flag are checked only after the download, so a paused caller
				// still fetches and decodes the image.
				if(!isPause && adConstants.IN_HOUSE_AD_INTERSTITIALS){
					showInHouseInterstitial(inHouseInterstitials);
				}
			}else{
				System.out.println("Error found");
			}
		}

		
	}
	
	/**
	 * @param url
	 * @param name
	 * @param toUrl
	 * @param isBanner
	 * @return the local file path, or null when the download failed
	 */
	public String downloadImage(String url, String name, String toUrl, boolean isBanner) {
		// Copies the response body into img/name, then marks name as cached in the default shared
		// preferences and stores toUrl under the banner or the interstitial link key.
		String filePath = "";
		File dirPath = new File(ctx.getFilesDir(),
				"img");
		// The result of mkdirs is not checked; if the folder cannot be made, creating the file
		// below throws IOException and null is returned.
		if (!dirPath.exists()) {
			dirPath.mkdirs();
		}

		try {

			// A malformed URL is caught first and leaves filePath as the empty string, which
			// callers treat as no image, just like null.
			URL urlOfImage = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection) urlOfImage
					.openConnection();
			urlConnection.setRequestMethod("GET");
			// A GET sends no body: with doOutput set, Android's client would send a POST.
			urlConnection.setDoOutput(false);
			// connect
			urlConnection.connect();

			File internalFilesRoot = new File(ctx.getFilesDir()
					.getAbsolutePath(), "img");
			Log.i("Local filename:", "" + name);
			// name serves both as the file name and as the preference key for the cached flag.
			File file = new File(internalFilesRoot + "/" + name);
			// Rejects names that resolve outside img; e.g. ../x resolves into the files directory
			// itself and fails the prefix test, and the IOException is caught below so null is
			// returned.
			if (!isInsideFolder(internalFilesRoot, file)) {
				urlConnection.disconnect();
				throw new IOException("Invalid file name: " + name);
			}
			Log.i("Local filepath:", "" + file.getAbsolutePath());
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening the stream truncates any earlier file of the same name.
			FileOutputStream fileOutput = new FileOutputStream(file);
			try {
				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				// getContentLength is -1 when the server sends no length; both counters are only
				// logged.
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				// read blocks until at least one byte arrives or returns -1, so the loop ends only
				// at the end of the stream.
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);

				}
			} finally {
				// close the file and the connection, also when the copy fails //
				fileOutput.close();
				urlConnection.disconnect();
			}

			// The cached flag and link are written only after the copy completed and the streams
			// were closed, so a failed copy is retried on the next run.
			filePath = file.getPath();
			
			PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(name, true).commit();
			
			if (isBanner) {
				PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(BANNER_URL_TO, toUrl).commit();
			} else {
				PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(URL_TO, toUrl).commit();
			}

		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			// Any I/O failure, a rejected name included, returns null.
			filePath = null;
			e.printStackTrace();
		}
		Log.i("filepath:", " " + filePath);

		return filePath;
	}
	
	/**
	 * Appending the separator stops a sibling such as img2 from passing as inside img; canonical
	 * paths resolve .. segments before the prefix test.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(folderPath);
	}
	
	/**
	 * Shows v in a title-less dialog built from in_house_layout; requestWindowFeature has to come
	 * before setContentView. The close button dismisses it and tapping the image opens the stored
	 * link.
	 */
	private void showInHouseInterstitial(View v){
		final Dialog d = new Dialog(ctx);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.in_house_layout);
		
		LinearLayout llImage = (LinearLayout)d.findViewById(R.id.llImage);
		ImageButton ibClose = (ImageButton)d.findViewById(R.id.ibClose);
		
		// v must not already have a parent; each inHouseLoad creates a fresh ImageView for this.
		llImage.addView(v);
		ibClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The link is read at tap time; nothing happens if no interstitial download has
				// ever stored one.
				if (PreferenceManager.getDefaultSharedPreferences(ctx).contains(URL_TO)) {
					ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" +PreferenceManager.getDefaultSharedPreferences(ctx).getString(URL_TO, ""))));
				}
			}
		});
		d.show();
	}
}
