package com.peldania.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response holding the items under "ads"; the list is empty when the key is absent.
 */
public class HomepageResponse extends BaseResponse {

	private List<AdDetails> ads;

	public List<AdDetails> getAds() {
		return ads;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		super.parseJson(jsonObject);
		// Each parse makes a new list, so parsing again drops the earlier items.
		ads = new ArrayList<AdDetails>();
		JSONArray array = jsonObject.optJSONArray("ads");
		// The null check covers an "ads" value that is missing or is not an array.
		for (int i = 0; array != null && i < array.length(); i++) {
			AdDetails ad = new AdDetails();
			// optJSONObject gives null for an element that is not an object, and that null is
			// passed on as it is.
			ad.parseJson(array.optJSONObject(i));
			ads.add(ad);
		}
	}
}
