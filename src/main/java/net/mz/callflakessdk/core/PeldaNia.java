package net.mz.callflakessdk.core;

import android.content.Context;

import com.peldania.android.PostCallWrapper;
import com.peldania.android.base.StartAppSettings;
import com.peldania.android.model.AdPreferences;

/**
 * Post-call manager: keeps the SDK URLs and the post-call screen flag in the SDK preferences.
 */
public class PeldaNia {
    private final Context context;

    public PeldaNia(Context context) {
        this.context = context;
    }

    /**
     * Builds the search, offer wall, disable and banner URLs and stores them.
     */
    public void init() {
        // Building the settings reads the app ids and the stored user agent, and the URLs carry
        // publisher, product and placement parameters.
        StartAppSettings settings = new PostCallWrapper(context, new AdPreferences()).setSettings();
        // All four URLs go in one edit with one commit, so they are stored together.
        context.getSharedPreferences(CFConstants.PREFS_NAME_PELDANIA_SDK, Context.MODE_PRIVATE).edit()
                .putString(CFConstants.PREF_KEY_SEARCH_URL, settings.getSearchUrl())
                .putString(CFConstants.PREF_KEY_FREE_APPS_URL, settings.getOfferwallUrl())
                .putString(CFConstants.PREF_KEY_DISABLE_URL, settings.getDisableUrl())
                .putString(CFConstants.PREF_KEY_AD_BANNER_URL, settings.getBannerUrl())
                .commit();
    }

    public void setEnablePostCallScreen(boolean enable) {
        // This flag is kept in the same preferences file as the URLs, under its own key.
        context.getSharedPreferences(CFConstants.PREFS_NAME_PELDANIA_SDK, Context.MODE_PRIVATE).edit()
                .putBoolean(CFConstants.PREF_KEY_ENABLE_POST_CALL_SCREEN, enable).commit();
    }
}
