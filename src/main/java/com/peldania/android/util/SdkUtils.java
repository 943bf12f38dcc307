package com.peldania.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.peldania.android.model.NameValueObject;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

/**
 * Utilities class for SDK.
 */
public class SdkUtils {
	/**
	 * Gets the SDK version from the properties file.
	 *
	 * @return String represents the SDK version.
	 */
	public static String getSdkVersion() {
		// Any failure to load the properties resource falls back to "1.0.0", including a missing
		// resource, which makes load receive null.
		Properties props = new Properties();
		String version = "1.0.0";
		try (InputStream in = SdkUtils.class.getClassLoader().getResourceAsStream("peldania.properties")) {
			props.load(in);
		} catch (Exception e) {
			return version;
		}
		version = props.getProperty("peldania.version");
		if (version == null || "".equals(version)) {
			version = "1.0.0";
		} else {
			// An unreplaced build placeholder counts as no version and also yields "1.0.0".
			if ("${project.version}".equals(version)) {
				version = "1.0.0";
			}
		}
		return version;
	}

	/**
	 * Gets value from application meta-data.
	 *
	 * @param context
	 *            - The application context.
	 * @param name
	 *            - the name of the meta-data value.
	 * @return the value, or <b>null</b> if value not exists.
	 */
	public static String getMetaDataValue(Context context, String name) {
		// A failed package lookup is swallowed, so the result becomes null, as if the entry were
		// absent.
		Bundle aMetaData = null;
		try {
			aMetaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
		}

		if (aMetaData != null) {
			Object metaData = aMetaData.get(name);
			String value = (metaData != null ? metaData.toString() : null);
			// Values that are empty or only whitespace are returned as null. Non-string meta-data,
			// such as a number, is returned through toString.
			return (value == null || value.trim().length() == 0) ? null : value;
		}
		return null;
	}

	/**
	 * Adds a parameter to the list of parameters.
	 *
	 * @param params
	 *            - The parameters list.
	 * @param name
	 *            - Parameter name.
	 * @param value
	 *            - Parameter value.
	 * @param isRequired
	 *            - <code>true</code> if this parameter is required for sending the request. <code>false</code> if the
	 *            parameter is not required.
	 * @throws SdkException
	 *             In case isRequired is <code>true</code> and value is <code>null</code>, or value validation failed.
	 */
	public static void addParam(List<NameValueObject> params, String name,
	                            String value, boolean isRequired)
			throws SdkException {
		// A null required value throws before anything is added. A null optional value is skipped
		// silently, so the list then holds no entry for that name.
		if (isRequired == true && value == null) {
			throw new SdkException("Required key: [" + name + "] is missing", null);
		}
		if (value != null) {
			try {
				NameValueObject nameValue = new NameValueObject();
				nameValue.setName(name);
				// The stored value is already URL-encoded, so later steps must not encode it
				// again.
				nameValue.setValue(URLEncoder.encode(value, "UTF-8"));
				params.add(nameValue);
			} catch (UnsupportedEncodingException e) {
				// If encoding fails for an optional value, that parameter is dropped without an
				// error.
				if (isRequired == true)
					throw new SdkException("failed encoding value: [" + value + "]", e);
			}
		}
	}

	/**
	 * Adds a parameter set to the parameters list.
	 *
	 * @param params
	 *            - The parameters list.
	 * @param name
	 *            - Parameter name.
	 * @param values
	 *            - Parameter values.
	 * @param isRequired
	 *            - <code>true</code> if this parameter is required for sending the request. <code>false</code> if the
	 *            parameter is not required.
	 * @throws SdkException
	 *             In case isRequired is <code>true</code> and values is <code>null</code>, or no value could be encoded.
	 */
	public static void addSetParam(List<NameValueObject> params, String name,
	                               Set<String> values, boolean isRequired) throws SdkException {
		// A null set follows the same rule as addParam. An empty non-null set is still added when
		// the parameter is optional.
		if (isRequired == true && values == null) {
			throw new SdkException("Required key: [" + name + "] is missing", null);
		}
		if (values != null) {
			NameValueObject nameValue = new NameValueObject();
			nameValue.setName(name);
			Set<String> encodedValues = new HashSet<String>();
			for (String value : values) {
				try {
					encodedValues.add(URLEncoder.encode(value, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					// ignore should not happen.
				}
			}
			// This check only fails when every value failed to encode, or when a required set is
			// empty.
			if (isRequired == true && encodedValues.size() == 0) {
				throw new SdkException("failed encoding value: [" + values + "]", null);
			}

			nameValue.setValueSet(encodedValues);
			params.add(nameValue);
		}
	}

	/**
	 * Checks network connectivity.
	 *
	 * @param context
	 *            - The application context.
	 * @return <b> true</b> if network available. <b>false</b> if no connection can be established.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// This assumes the connectivity service is always present and does not check cm for null.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * Gets the Dev-Id as defined in the meta-data, or as previously found.
	 *
	 * @param context
	 *            - The application context.
	 * @return The dev-id value, or <b>null</b> if can't be found.
	 */
	public static String getDevId(Context context) {
		// A null lookup result is cached as well, so the meta-data is read again on each call
		// until a value is found.
		String value = PreferenceStore.getString(context, "devId", null);
		if (value == null) {
			value = getMetaDataValue(context, "com.startapp.android.DEV_ID");
			PreferenceStore.putString(context, "devId", value);
		}
		return value;
	}

	/**
	 * Gets the App-Id as defined in the meta-data, or as previously found.
	 *
	 * @param context
	 *            - The application context.
	 * @return The app-id value, or <b>null</b> if can't be found.
	 */
	public static String getAppId(Context context) {
		String value = PreferenceStore.getString(context, "appId", null);
		if (value == null) {
			value = getMetaDataValue(context, "com.startapp.android.APP_ID");
			PreferenceStore.putString(context, "appId", value);
		}
		return value;
	}

	/**
	 * Gets the device's unique id.
	 *
	 * @param context
	 *            - The application context.
	 * @return The unique device ID.
	 */
	public static String getDeviceId(Context context) {
		// The lookup order is: an encrypted id, then a legacy plain id, which is migrated, then a
		// stored fallback id.
		SharedPreferences pref =
				context.getSharedPreferences(
						"com.postcallsdk.android",
						Context.MODE_PRIVATE);
		String deviceId = pref.getString("ENC_DEVICE_ID", null);
		if (deviceId == null) {
			// A plain id left in the legacy key is encrypted under the new key and removed, so
			// this migration runs at most once.
			deviceId = pref.getString("DEVICE_ID", null);
			if (deviceId != null) {
				SharedPreferences.Editor editor = pref.edit();
				deviceId = Encryptor.encrypt(deviceId);
				editor.putString("ENC_DEVICE_ID", deviceId);
				editor.remove("DEVICE_ID");
				editor.commit();
			} else {
				deviceId = pref.getString("ENC_DUMMY_ID", null);
				if (deviceId == null) {
					String dummyId = null;
					try {
						dummyId = getTelephonyDeviceId(context);
						// The telephony id counts as absent when it is null, blank, or the literal
						// "NULL" in any case. The MAC address is then tried instead.
						if (dummyId == null || dummyId.trim().equals("") || dummyId.equalsIgnoreCase("NULL")) {
							dummyId = getMacAddress2(context);
						}
					} catch (Exception e) {
					}

					// A random id is stored as is; a real device id is stored encrypted.
					if (dummyId == null || dummyId.trim().equals("") || dummyId.equalsIgnoreCase("NULL")) {
						// The prefix followed by a random UUID gives a value that is stored
						// unencrypted.
						deviceId = "kaka" + UUID.randomUUID().toString();
					} else {
						deviceId = null;
					}
					if (deviceId == null) {
						deviceId = Encryptor.encrypt(dummyId);
					}
					// The result is persisted, so every later call returns the same fallback id.
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("ENC_DUMMY_ID", deviceId);
					editor.commit();
				}
			}
		}
		return deviceId;
	}

	/**
	 * Gets the device MAC.
	 *
	 * @param context
	 *            - The application context.
	 * @return The device mac address.
	 */
	public static String getMacAddress2(Context context) {
		// This does not check wifiMan or wifiInfo for null, so a null there throws
		// NullPointerException.
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * Gets the device id from telephony.
	 *
	 * @param context
	 *            - The application context.
	 * @return The device id.
	 */
	private static String getTelephonyDeviceId(Context context) {
		// The caller's catch absorbs any exception thrown here, including a SecurityException.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager == null) {
			return null;
		}
		return manager.getDeviceId();
	}
}
