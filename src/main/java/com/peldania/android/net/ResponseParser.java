/*
 * Singleton that turns a JSON string into a new instance of a JsonParsable class. It calls the
 * class's no-argument constructor and then parseJson.
 */
package com.peldania.android.net;

import com.peldania.android.model.JsonParsable;
import com.peldania.android.util.SdkException;

import org.json.JSONException;
import org.json.JSONObject;

public enum ResponseParser
{
	INSTANCE;

	public <T extends JsonParsable> T parse(String jsonString, Class<T> tClass) throws SdkException
	{
		T obj = null;
		JSONObject jsonObject = null;

		// A null or empty string returns null without throwing.
		if (jsonString != null && jsonString.length() != 0)
		{
			try
			{
				jsonObject = new JSONObject(jsonString);
			}
			catch (JSONException e)
			{
				throw new SdkException("Could not read String=[" + jsonString + "] " + e.getMessage(), e);
			}

			try
			{
				// If the class cannot be instantiated, obj stays null and null is returned instead
				// of an exception.
				obj = tClass.newInstance();
			}
			catch (InstantiationException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			if (jsonObject != null && obj != null)
			{
				try
				{
					obj.parseJson(jsonObject);
				}
				catch (Throwable t)
				{
					// Any Throwable from parseJson becomes an SdkException that includes the raw
					// string.
					throw new SdkException("Could not read String=[" + jsonString + "] " + t.getMessage(), t);
				}
			}
		}

		return obj;
	}
}
