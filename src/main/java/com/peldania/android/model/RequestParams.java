package com.peldania.android.model;

import com.peldania.android.util.SdkException;
import com.peldania.android.util.SdkUtils;

import java.util.List;

/**
 * Ad request: the base fields plus the placement, the limit and the preferences that are set.
 */
public class RequestParams extends BaseRequest {
	private AdPreferences preferences;
	private AdPreferences.Placement placement;
	private int limit;

	public void setPreferences(AdPreferences preferences, AdPreferences.Placement placement) {
		this.preferences = preferences;
		this.placement = placement;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public List<NameValueObject> buildParams() throws SdkException {
		// Unset preferences (null, age 0, test mode off) are left out of the query.
		List<NameValueObject> params = super.buildParams();
		// setPreferences must be called first, because a null placement throws
		// NullPointerException here.
		SdkUtils.addParam(params, "placement", placement.toString(), true);
		// limit is always sent, and it is 0 when it was never set, as in the test's "limit=0".
		SdkUtils.addParam(params, "limit", String.valueOf(limit), false);
		SdkUtils.addParam(params, "testMode", preferences.isTestMode() ? "true" : null, false);
		SdkUtils.addParam(params, "gender", preferences.getGender(), false);
		// A negative age is left out just like 0.
		SdkUtils.addParam(params, "age", preferences.getAge() > 0 ? String.valueOf(preferences.getAge()) : null, false);
		SdkUtils.addParam(params, "keywords", preferences.getKeywords(), false);
		// Each category becomes its own repeated key, as the test's categories=a%20b and
		// categories=c show.
		SdkUtils.addSetParam(params, "categories", preferences.getCategories(), false);
		SdkUtils.addSetParam(params, "categoriesExclude", preferences.getCategoriesExclude(), false);
		return params;
	}
}
