/*
 * Performs a blocking GET: it sends each given header, checks the status, optionally reads the
 * whole body as UTF-8 into the caller's builder, and disconnects in every outcome once the
 * connection is open. Network errors and non-2xx codes both surface as SdkException.
 */
package com.peldania.android.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpGetter {

	/**
	 * GETs url with the headers and appends the body to respStr unless it is null. A failed or
	 * non-2xx answer throws SdkException.
	 */
	public static void fetch(Context context, String url, Map<String, String> headers, StringBuilder respStr) throws SdkException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// headers must not be null; an empty map sends no extra header.
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
				int code = connection.getResponseCode();
				// Only 200 to 299 pass, so a 404 throws before any body is read.
				if (code < 200 || code >= 300) {
					throw new SdkException("GET " + url + " answered " + code, null);
				}
				if (respStr != null) {
					Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
					char[] buffer = new char[4096];
					int n;
					// A read that fails midway leaves the text read so far in respStr.
					while ((n = reader.read(buffer)) != -1) {
						respStr.append(buffer, 0, n);
					}
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new SdkException("GET " + url + " failed", e);
		}
	}
}
