/*
 * Lets model types fill their own fields from a JSON object.
 */
package com.peldania.android.model;

import org.json.JSONObject;

public interface JsonParsable {

	void parseJson(JSONObject jsonObject);

}
