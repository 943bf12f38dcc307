package com.sellavia.fourwheeled.ads;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches a URL by GET and parses the body as a JSON object.
 */
public class JSONParser {

	/**
	 * Returns null when the fetch or the parse fails.
	 */
	public JSONObject getJSONFromUrlByGet(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream is = connection.getInputStream();
				// The \\A delimiter makes next() return the whole body. An empty body throws
				// NoSuchElementException, which gives null below.
				return new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
