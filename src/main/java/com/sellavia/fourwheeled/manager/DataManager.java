/*
 * Keeps one saved time for each of 24 levels in the activity's private SharedPreferences, seeding
 * every slot with 0 the first time the constructor runs; each write is committed immediately.
 */
package com.sellavia.fourwheeled.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Utility;

public class DataManager {

	private static final String	PREF_FIRST_RUN	= "PREF_FIRST_RUN";
	private static final String	PREF_LEVEL		= "PREF_LEVEL";
	private SharedPreferences	gamePreferences;
	private SharedPreferences.Editor	prefEditor;

	public DataManager(DoodleByke app) {

		gamePreferences = app.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	private void setFirstRun(boolean isFirstRun) {

		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}

	private boolean isFirstRun() {

		// The flag defaults to true when it has never been written, which is what triggers the
		// seeding in the constructor.
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {

		for (int i = 1; i <= 24; i++) {
			// Keys are the prefix plus the level number, so level 7 is stored under PREF_LEVEL7.
			prefEditor.putInt(PREF_LEVEL + i, 0);
			prefEditor.commit();
		}

	}

	public int[] getAllLevelTime() {

		int[] levelTimeArray = new int[24];
		for (int i = 1; i <= 24; i++) {
			levelTimeArray[i - 1] = gamePreferences.getInt(PREF_LEVEL + i, 0);
		}

		return levelTimeArray;
	}

	public void setLevelTime(int levelTime) {

		// The slot comes from the static Utility.levelId, which must be set within 1..24 first;
		// any other value writes a key that getAllLevelTime never reads.
		prefEditor.putInt(PREF_LEVEL + Utility.levelId, levelTime);
		prefEditor.commit();
	}

}
