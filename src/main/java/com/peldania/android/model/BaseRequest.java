package com.peldania.android.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.peldania.android.base.Defaults;
import com.peldania.android.util.AdvertisingIdProvider;
import com.peldania.android.util.PreferenceStore;
import com.peldania.android.util.SdkException;
import com.peldania.android.util.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for network requests.
 */
public abstract class BaseRequest extends BaseModel {
	private String publisherId;
	private String productId;
	private String referrerPublisherId;
	private String referrerProductId;
	private String userId;
	private String deviceId;
	private String sdkId;
	/**
	 * sdkVersion keeps this default because populate never overwrites it.
	 */
	private String sdkVersion = Defaults.sdkVersion;
	private String os = "android";
	private String userAgent;
	private String packageId;
	private String model;
	private String manufacturer;
	private String osVersion;
	private String isp;
	private int width;
	private int height;

	/**
	 * This map is never filled by the code here and appears only in toString.
	 */
	private Map<String, String> parameters = new HashMap<String, String>();


	/**
	 * Builds the parameters for the request.
	 * Required and optional fields are validated.
	 * Validation failure throws a SdkException.
	 *
	 * @return List of NameValueObject representing the ad request data.
	 */
	public List<NameValueObject> buildParams() throws SdkException {
		// The order of these calls sets the order of the query string. The first three are
		// required, so a null value throws SdkException.
		List<NameValueObject> params = new ArrayList<NameValueObject>();
		SdkUtils.addParam(params, "publisherId", publisherId, true);
		SdkUtils.addParam(params, "productId", productId, true);
		SdkUtils.addParam(params, "os", os, true);
		SdkUtils.addParam(params, "sdkVersion", sdkVersion, false);
		SdkUtils.addParam(params, "sdkId", sdkId, false);
		SdkUtils.addParam(params, "deviceId", deviceId, false);
		SdkUtils.addParam(params, "packageId", packageId, false);
		SdkUtils.addParam(params, "userId", userId, false);
		SdkUtils.addParam(params, "model", model, false);
		SdkUtils.addParam(params, "manufacturer", manufacturer, false);
		SdkUtils.addParam(params, "isp", isp, false);
		SdkUtils.addParam(params, "userAgent", userAgent, false);
		SdkUtils.addParam(params, "referrerPublisherId", referrerPublisherId, false);
		SdkUtils.addParam(params, "referrerProductId", referrerProductId, false);
		// Width and height are always sent, as "0" if they were never set.
		SdkUtils.addParam(params, "width", String.valueOf(width), false);
		SdkUtils.addParam(params, "height", String.valueOf(height), false);
		return params;
	}

	/**
	 * Sets the device width.
	 *
	 * @param width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Initializes the base request fields with values.
	 *
	 * @param context
	 *            - Application context.
	 */
	public void populate(Context context) {
		// Both ids come from meta-data or a cached value. If they are null, buildParams throws.
		setPublisherId(SdkUtils.getDevId(context));
		setProductId(SdkUtils.getAppId(context));
		setReferrerProductId("209468861");
		setReferrerPublisherId("109682855");
		// setOsVersion stores a value that buildParams never sends.
		setUserId(AdvertisingIdProvider.getAdvertisingId(context));
		setPackageId(context.getPackageName());
		setManufacturer(Build.MANUFACTURER);
		setModel(Build.MODEL);
		setOsVersion(Integer.toString(Build.VERSION.SDK_INT));
		this.setDeviceId(SdkUtils.getDeviceId(context));
		this.setSdkId("4");
		// The ISP is the SIM operator code, or null when there is no telephony service. If null,
		// it is left out of the query.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			setIsp(tm.getSimOperator());
		} else {
			setIsp(null);
		}
		setUserAgent(PreferenceStore.getString(context, "User-Agent", null));
	}

	/**
	 * Sets the device publisher id.
	 *
	 * @param publisherId
	 */
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	/**
	 * Adds parameters to the query string
	 *
	 * @return Query string.
	 * @throws SdkException
	 */
	public String toQueryString() throws SdkException {
		StringBuilder result = new StringBuilder();
		List<NameValueObject> params = buildParams();
		// buildParams never returns null, so in practice the query always starts with '?'.
		if (params == null) {
			return result.toString();
		}

		result.append('?');
		for (NameValueObject item : params) {
			// A plain value takes priority over a value set. A set is expanded into repeated
			// name=value pairs.
			if (item.getValue() != null) {
				result.append(item.getName())
						.append('=')
						.append(item.getValue())
						.append('&');
			} else if (item.getValueSet() != null) {
				Set<String> valueSet = item.getValueSet();
				if (valueSet != null) {
					for (String value : valueSet) {
						result.append(item.getName())
								.append('=')
								.append(value)
								.append('&');
					}
				}
			}
		}
		// This removes the trailing '&'. With no params at all, it would remove the '?' instead.
		if (result.length() != 0) {
			result.deleteCharAt(result.length() - 1);
		}
		// URLEncoder turns spaces into '+'. This rewrites them as %20, so a space encodes as "%20"
		// rather than "+". A literal plus is already "%2B" and is unaffected.
		return result.toString().replace("+", "%20");
	}

	/**
	 * Sets the device height.
	 *
	 * @param height
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Sets the application package ID.
	 *
	 * @param packageId
	 *            String representation of the application package ID.
	 */
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/**
	 * Sets the device product ID.
	 *
	 * @param productId
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Sets the device user ID.
	 *
	 * @param userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Sets the device ISP.
	 *
	 * @param isp
	 */
	public void setIsp(String isp) {
		this.isp = isp;
	}

	/**
	 * Sets the device model.
	 *
	 * @param model
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Sets the device manufacturer.
	 *
	 * @param manufacturer
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * Sets the device OS version.
	 *
	 * @param osVersion
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	/**
	 * Sets the referrer publisher id.
	 *
	 * @param pubId
	 */
	public void setReferrerPublisherId(String pubId) {
		this.referrerPublisherId = pubId;
	}

	/**
	 * Sets the referrer product id.
	 *
	 * @param prodId
	 */
	public void setReferrerProductId(String prodId) {
		this.referrerProductId = prodId;
	}

	/**
	 * Sets the Device ID.
	 *
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Sets the SDK ID.
	 *
	 * @param sdkId
	 */
	public void setSdkId(String sdkId) {
		this.sdkId = sdkId;
	}

	/**
	 * Sets the UserAgent.
	 *
	 * @param userAgent
	 */
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public String toString() {
		// Only the unused parameters map is printed, so the request fields stay out of logs.
		return "BaseRequest [" + "parameters=" + parameters +
				"]";
	}
}
