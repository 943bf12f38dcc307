/*
 * Sends HTTP GET requests for the SDK. It appends an optional request's query string to the
 * service path and adds device-id and Accept-Language headers. HttpGetter performs the fetch, with
 * retries on SdkException. get parses the collected body into the requested response class through
 * ResponseParser. send passes no response buffer and returns true once the fetch completes without
 * throwing.
 */
package com.peldania.android.net;

import android.content.Context;
import android.util.Log;

import com.peldania.android.model.BaseRequest;
import com.peldania.android.model.BaseResponse;
import com.peldania.android.util.AdvertisingIdProvider;
import com.peldania.android.util.HttpGetter;
import com.peldania.android.util.Logger;
import com.peldania.android.util.SdkException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HttpRequests
{
	public static <T extends BaseResponse> T get(Context ctx, String servicePath, BaseRequest request,
			Map<String, String> headers, Class<T> clazz) throws SdkException
	{
		// Buffer that sendRequest passes to HttpGetter.fetch for the response body. The body is
		// then parsed as JSON.
		StringBuilder respStr = new StringBuilder();
		sendRequest(ctx, servicePath, request, headers, respStr);
		return ResponseParser.INSTANCE.parse(respStr.toString(), clazz);
	}

	/**
	 * A non-null caller map is changed in place, and any existing device-id or Accept-Language
	 * entries are overwritten.
	 */
	private static Map<String, String> buildHeaders(Context ctx, Map<String, String> headers)
	{
		if (headers == null)
		{
			headers = new HashMap<String, String>();
		}

		String advertisingId = AdvertisingIdProvider.getAdvertisingId(ctx);
		try
		{
			// The advertising id is URL-encoded as UTF-8. If encoding throws, the unencoded id is
			// kept.
			advertisingId = URLEncoder.encode(advertisingId, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		headers.put("device-id", advertisingId);
		// Locale string such as "en_US".
		headers.put("Accept-Language", Locale.getDefault().toString());
		return headers;
	}
	
	private static void sendRequest(Context ctx, String servicePath, BaseRequest request,
			Map<String, String> headers, StringBuilder respStr) throws SdkException
	{
		if (request != null)
		{
			servicePath += request.toQueryString();
		}

		Logger.log(Log.DEBUG, "Sending get to URL: " + servicePath);

		headers = buildHeaders(ctx, headers);
		
		// up to 3 attempts, 20 seconds apart
		int retry = 1;
		while(true)
		{
			try 
			{
				HttpGetter.fetch(ctx, servicePath, headers, respStr);
				break;
			}
			catch (SdkException ex)
			{
				// Trace: attempt 1 fails, retry becomes 2 and the loop sleeps. Attempt 2 fails,
				// retry becomes 3 and it sleeps again. Attempt 3 fails with retry at 3, so the
				// exception is rethrown, after up to 40 seconds of waiting.
				if (retry<3)
				{
					retry++;
					try	{ Thread.sleep(20000L);} 
					catch (InterruptedException e)
					{
						// Interrupted (the task was cancelled): keep the flag and stop retrying.
						Thread.currentThread().interrupt();
						throw ex;
					}
				}
				else
				{
					throw ex;
				}
			}
		}
	}

	public static boolean send(Context ctx, String servicePath, Map<String, String> headers) throws SdkException
	{
		sendRequest(ctx, servicePath, null, headers, null);
		return true;
	}
}
