/*
 * Base for parsed network responses, holding a validity flag, an error message and a map of string
 * parameters. The constructor starts valid, with no error and an empty map, and parseJson then
 * overwrites all three fields.
 */
package com.peldania.android.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base class for network responses.
 */
public abstract class BaseResponse extends BaseModel implements JsonParsable {

	protected Map<String, String> parameters;

	private boolean validResponse;

	private String errorMessage;

	public BaseResponse() {
		super();
		parameters = new HashMap<String, String>();

		validResponse = true;
		errorMessage = null;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		// optBoolean with no fallback gives false for a missing key, so a response without
		// "validResponse" counts as invalid despite the constructor's default of true.
		this.validResponse = jsonObject.optBoolean("validResponse");
		this.errorMessage = jsonObject.optString("errorMessage", null);
		JSONObject parametersJsonObject = jsonObject.optJSONObject("parameters");
		// A missing or non-object "parameters" entry sets the map to null rather than empty, so
		// subclasses reading it must check for null.
		if (parametersJsonObject == null) {
			this.parameters = null;
		} else {
			this.parameters = new HashMap<String, String>();
			Iterator<String> iter = parametersJsonObject.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				// Each value must be a JSON string; any other type makes this cast throw
				// ClassCastException.
				String value = (String) parametersJsonObject.opt(key);
				this.parameters.put(key, value);
			}
		}
	}

	public boolean isValidResponse() {
		return validResponse;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	

	@Override
	public String toString() {
		final String TAB = ", ";

		return "BaseResponse [" + "parameters=" + parameters +
				TAB + "validResponse=" + validResponse +
				TAB + "errorMessage=" + errorMessage +
				"]";
	}

}
