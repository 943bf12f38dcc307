package com.peldania.android.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Optional preferences which can be set to request specific Ad.
 *
 */
public class AdPreferences {
	/**
	 * Ad placement types.
	 */
	public enum Placement {
		/**
		 * These constants declare the available placements. Nothing in this class references them.
		 */
		INAPP_OFFER_WALL,
		CALLFLAKES,
		INAPP_BANNER,
		DEVICE_PAGE
	}

	/**
	 * An age of 0 and null fields mean the preference is unset.
	 */
	private boolean testMode = false;
	private String gender = null;
	private int age = 0;
	private String keywords = null;
	private Set<String> categories = null;
	private Set<String> categoriesExclude = null;
	private String publisherId;
	private String productId;

	/**
	 * Constructs an Ad Preferences object.
	 */
	public AdPreferences() {
	}

	/**
	 * Constructs an Ad Preferences object by copying from another Ad Preferences object. This is equivalent to a "copy
	 * constructor".
	 *
	 * @param adPreferences
	 *            - The <code>AdPreferences</code> to copy from.
	 */
	public AdPreferences(AdPreferences adPreferences) {
		// The category sets are copied, so adding to one object leaves the other as it is.
		this.publisherId = adPreferences.publisherId;
		this.productId = adPreferences.productId;
		this.testMode = adPreferences.testMode;
		this.gender = adPreferences.gender;
		this.age = adPreferences.age;
		this.keywords = adPreferences.keywords;
		this.categories = adPreferences.categories == null ? null : new HashSet<String>(adPreferences.categories);
		this.categoriesExclude = adPreferences.categoriesExclude == null ? null : new HashSet<String>(adPreferences.categoriesExclude);
	}

	/**
	 * This method is deprecated. Constructs an Ad Preferences object by setting the <code>publisherId</code>,
	 * <code>productId</code>.
	 *
	 * @param publisherId
	 *            - The publisher Id.
	 * @param productId
	 *            - The product id.
	 */
	@Deprecated
	public AdPreferences(String publisherId, String productId) {
		this.publisherId = publisherId;
		this.productId = productId;
	}

	/**
	 * Adds a category to the <code>Set</code> of categories.
	 *
	 * @param category
	 */
	public void addCategory(String category) {
		// The set is created lazily, so the getter returns null until the first category is added.
		if (categories == null) {
			categories = new HashSet<String>();
		}
		categories.add(category);
	}

	/**
	 * Adds a category to the <code>Set</code> of categories to be excluded.
	 *
	 * @param categoryExclude
	 */
	public void addCategoryExclude(String categoryExclude) {
		// The exclude set is also created lazily and stays null until the first call.
		if (categoriesExclude == null) {
			categoriesExclude = new HashSet<String>();
		}
		categoriesExclude.add(categoryExclude);
	}

	/**
	 * Returns the age of the user.
	 *
	 * @return
	 */
	public int getAge() {
		return age;
	}

	/**
	 * Gets the <code>Set</code> of categories to fetch Ad for the current user.
	 *
	 * @return
	 */
	public Set<String> getCategories() {
		// This returns the live set, or null if no category was ever added.
		return categories;
	}

	/**
	 * Gets the <code>Set</code> of categories to be excluded when fetching Ad for the current user.
	 *
	 * @return
	 */
	public Set<String> getCategoriesExclude() {
		return categoriesExclude;
	}

	/**
	 * Gets the gender of the user.
	 *
	 * @return
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * Gets the keywords used for fetching an Ad for current user.
	 *
	 * @return the keywords.
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * Returns the product id.
	 *
	 * @return The product (app) Id.
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * Returns the publisher Id.
	 *
	 * @return the publisher Id.
	 */
	public String getPublisherId() {
		return publisherId;
	}

	/**
	 * Returns if test mode is set.
	 *
	 * @return <code>true</code> if Ad should be fetch in Test Mode, <code>false</code> otherwise.
	 */
	public boolean isTestMode() {
		return testMode;
	}

	/**
	 * Sets the age of the user for fetching the Ad.
	 *
	 * @param age
	 *            - The age of the user.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Sets the gender of the user for fetching the Ad.
	 *
	 * @param gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Sets a set of keywords for user for fetching the Ad.
	 *
	 * @param keywords
	 *            - The set of keywords
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * This method is deprecated. Sets the product id.
	 *
	 * @param productId
	 */
	@Deprecated
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * This method is deprecated. Sets the publisher id.
	 *
	 * @param publisherId
	 *            - The publisher Id.
	 */
	@Deprecated
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	/**
	 * Sets if to fetch an Ad in test mode.
	 *
	 * @param testMode
	 *            {@code true} if to fetch an Ad in test mode.
	 */
	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	/**
	 * This output omits template and regionPosition.
	 */
	@Override
	public String toString() {
		final String TAB = ", ";

		return "AdPreferences [" + "publisherId=" + publisherId +
				TAB + "productId=" + productId +
				TAB + "testMode=" + testMode +
				TAB + "gender=" + gender +
				TAB + "age=" + age +
				TAB + "keywords=" + keywords +
				TAB + "categories=" + categories +
				TAB + "categoriesExclude=" + categoriesExclude +
				"]";
	}

}
