/*
 * Holds one ad's data, filled from a JSON object by parseJson and printed for logs by toString.
 * Only the tracking URL has a getter, so the other fields are read nowhere outside this class.
 */
package com.peldania.android.model;

import org.json.JSONObject;

public class AdDetails implements JsonParsable {
	private String adId;
	private String clickUrl;
	private String trackingUrl;
	private String title;
	private String description;
	private String imageUrl;
	private String template;
	private String regionPosition;
	private boolean smartRedirect;

	public String getTrackingUrl() {
		return trackingUrl;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		// Each missing string key leaves its field null, except template and regionPosition, which
		// fall back to the empty string; a missing smartRedirect becomes false.
		this.adId = jsonObject.optString("adId", null);
		this.clickUrl = jsonObject.optString("clickUrl", null);
		this.trackingUrl = jsonObject.optString("trackingUrl", null);
		this.title = jsonObject.optString("title", null);
		this.description = jsonObject.optString("description", null);
		this.imageUrl = jsonObject.optString("imageUrl", null);
		this.smartRedirect = jsonObject.optBoolean("smartRedirect", false);
		this.template = jsonObject.optString("template", "");
		this.regionPosition = jsonObject.optString("regionPosition", "");

	}

	@Override
	public String toString() {
		final String TAB = ", ";

		// template and regionPosition are left out of this text.
		return "AdDetails [" + "adId=" + adId +
				TAB + "clickUrl=" + clickUrl +
				TAB + "trackingUrl=" + trackingUrl +
				TAB + "title=" + title +
				TAB + "description=" + description +
				TAB + "imageUrl=" + imageUrl +
				TAB + "smartRedirect=" + smartRedirect +
				"]";
	}
}
