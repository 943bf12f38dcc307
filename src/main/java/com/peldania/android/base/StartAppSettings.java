/*
 * Plain mutable holder for the search, offerwall, disable and banner URLs filled by
 * PostCallWrapper.setSettings. Each getter returns null until its setter runs, and setters store
 * the value as given with no checks.
 */
package com.peldania.android.base;

public class StartAppSettings {
	private String searchUrl;
	private String offerwallUrl;
	private String disableUrl;
	private String bannerUrl;
	
	
	public StartAppSettings() {
		super();
	}
	
	public String getBannerUrl() {
		return bannerUrl;
	}
	public String getDisableUrl() {
		return disableUrl;
	}
	public String getOfferwallUrl() {
		return offerwallUrl;
	}
	public String getSearchUrl() {
		return searchUrl;
	}
	
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public void setDisableUrl(String disableUrl) {
		this.disableUrl = disableUrl;
	}
	public void setOfferwallUrl(String offerwallUrl) {
		this.offerwallUrl = offerwallUrl;
	}
	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}
}
