/*
 * Holds the same ad settings as AdConstants, under the same field names, but assigns every value
 * in the constructor instead of in field initializers. The two classes share no type, so moving
 * values between them means copying field by field.
 */
package com.sellavia.fourwheeled.ads;

public class AdConstantsDefaults {

	public String ADVANCED_OVERLAYS_ADS_SECTION_ID;
	public boolean AD_MOB_BANNER;
	public boolean AD_MOB_INTERSTITIALS;
	public String AD_MOB_PUBLISHER_ID;
	public String ALERT_ADS_SECTION_ID;
	public String APP_WALL_ADS_SECTION_ID;
	public String AUDIO_ADS_SECTION_ID;
	public String BANNER_ADS_SECTION_ID;
	public String ENTRY_ADS_SECTION_ID;
	public String EXIT_ADS_SECTION_ID;
	public String INTERSTITIALS_ADS_SECTION_ID;
	public boolean IN_HOUSE_AD_BANNER;
	public boolean IN_HOUSE_AD_INTERSTITIALS;
	public String START_APP_APPLICATION_ID;
	public boolean START_APP_BANNER;
	public String START_APP_DEVELOPER_ID;
	public boolean START_APP_EXIT;
	public boolean START_APP_INTERSTITIALS;
	public boolean START_APP_POST_CALL;
	public boolean START_APP_SEARCH_BOX;

	/**
	 * Every string becomes empty and every flag false, so a new instance matches a new
	 * AdConstants. A field added without a line here keeps the Java default, which is null or
	 * false.
	 */
	public AdConstantsDefaults() {
		this.AUDIO_ADS_SECTION_ID = "";
		this.BANNER_ADS_SECTION_ID = "";
		this.ADVANCED_OVERLAYS_ADS_SECTION_ID = "";
		this.INTERSTITIALS_ADS_SECTION_ID = "";
		this.APP_WALL_ADS_SECTION_ID = "";
		this.ENTRY_ADS_SECTION_ID = "";
		this.EXIT_ADS_SECTION_ID = "";
		this.ALERT_ADS_SECTION_ID = "";

		this.AD_MOB_PUBLISHER_ID = "";
		this.AD_MOB_BANNER = false;
		this.AD_MOB_INTERSTITIALS = false;

		this.IN_HOUSE_AD_BANNER = false;
		this.IN_HOUSE_AD_INTERSTITIALS = false;

		this.START_APP_DEVELOPER_ID = "";
		this.START_APP_APPLICATION_ID = "";
		this.START_APP_INTERSTITIALS = false;
		this.START_APP_EXIT = false;
		this.START_APP_BANNER = false;
		this.START_APP_SEARCH_BOX = false;
		this.START_APP_POST_CALL = false;

	}

}
