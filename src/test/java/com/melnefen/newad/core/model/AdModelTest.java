/*
 * Checks the ad models end to end against a real in-memory SQLite table. Models are filled by
 * reflection or parsed from JSON, written with toContentValues into a table whose columns are the
 * constants of a Columns interface, and rebuilt from the Cursor; then every public field is
 * compared. InstalledAd is read from a hand-built row, and its status depends on download counts
 * and on a package installed through Robolectric's package manager. InstalledAdHelper must match
 * it field for field.
 */
package com.melnefen.newad.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melnefen.newad.core.db.AdEntryColumns;
import com.melnefen.newad.core.db.AdFileInfoColumns;
import com.melnefen.newad.core.db.AdInfoColumns;
import com.melnefen.newad.core.db.AdRecordColumns;
import com.melnefen.newad.core.db.InstalledAdColumns;
import com.melnefen.newad.core.util.AdUtils;
import com.melnefen.newad.core.view.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The ad models as a library: JSON in, ContentValues into a real SQLite table, and back from its Cursor. */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

	/**
	 * Holds a space, a plus, an already escaped %20 and a non-ASCII letter, so a model that stores
	 * it unencoded or decodes it twice reads back a different string.
	 */
	private static final String URL = "http://a.example/get?q=a b+c%20&n=\u00fc";

	/**
	 * Gives each test a fresh directory, deleted afterwards, for the file that status() points at.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Inserts values into a new table whose columns are the constants of columns, and loads the row. */
	private static <T> T stored(Class<?> columns, ContentValues values, Function<Cursor, T> load) throws IllegalAccessException {
		List<String> names = new ArrayList<String>();
		for (Field field : columns.getFields())
			names.add((String) field.get(null));
		// create(null) opens an in-memory database, so each call starts empty and can reuse the
		// same table name.
		try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
			// The columns have no declared types, so SQLite keeps each value as it was put, and
			// the cursor getters convert on read; e.g. "CREATE TABLE AdEntryColumns (id, title,
			// ...)".
			db.execSQL("CREATE TABLE " + columns.getSimpleName() + " (" + String.join(", ", names) + ")");
			// insert returns -1 on failure, such as a ContentValues key that names no column of
			// this table.
			assertNotEquals(-1, db.insert(columns.getSimpleName(), null, values));
			try (Cursor cursor = db.query(columns.getSimpleName(), null, null, null, null, null, null)) {
				// The table holds only the inserted row, and the cursor must be moved onto it
				// before any getter works.
				assertTrue(cursor.moveToFirst());
				// load runs while cursor and database are open, so it must copy everything it
				// needs before both are closed.
				return load.apply(cursor);
			}
		}
	}

	/** Stores model through its table and asserts that every public field reads back the same. */
	private static <T> void assertRoundTrip(T model, Function<T, ContentValues> values, Class<?> columns, Function<Cursor, T> load) throws IllegalAccessException {
		T back = stored(columns, values.apply(model), load);
		// Goes by the model's runtime class and uses the field name as the failure message;
		// unstored fields are compared too.
		for (Field field : model.getClass().getFields())
			assertEquals(field.getName(), field.get(model), field.get(back));
	}

	/** Gives every public field but the unstored ones its own value; strings need URL encoding. */
	private static <T> T filled(T model, String... unstored) throws IllegalAccessException {
		// Field order from getFields is unspecified, so which value a field gets can vary, but
		// each stored field still differs from the others and from its default.
		int n = 1;
		for (Field field : model.getClass().getFields()) {
			if (Arrays.asList(unstored).contains(field.getName()))
				continue;
			if (field.getType() == String.class)
				field.set(model, URL + field.getName());
			else if (field.getType() == int.class)
				field.setInt(model, n);
			else if (field.getType() == long.class)
				field.setLong(model, n * 10000000000L);
			else
				field.setBoolean(model, !field.getBoolean(model));
			n++;
		}
		return model;
	}

	@Test
	public void adEntryAndAdRecordGoThroughTheirTables() throws Exception {
		// Skipped fields stay at their new-object defaults, so the Cursor constructors must yield
		// those same defaults for the comparison to pass.
		assertRoundTrip(filled(new AdEntry(), "version", "kind", "expireTime"), AdEntry::toContentValues, AdEntryColumns.class, AdEntry::new);
		assertRoundTrip(filled(new AdRecord(), "version", "weight"), AdRecord::toContentValues, AdRecordColumns.class, AdRecord::new);
	}

	@Test
	public void adInfoParsesItsJsonAndGoesThroughItsTable() throws Exception {
		// The JSON keys differ from the column names (icon, packname, sdkcode, install, wifiauto),
		// and the two flags arrive as the numbers 1 and 0.
		JSONObject json = new JSONObject().put("id", "7").put("name", "Bike").put("type", "apk").put("url", URL).put("icon", URL + "icon")
				.put("packname", "org.example.bike").put("intro", "Ride").put("sdkcode", "s1").put("install", 1).put("wifiauto", 0);
		AdInfo info = new AdInfo(json);
		assertEquals(Arrays.asList("7", "Bike", "apk", URL, URL + "icon", "org.example.bike", "Ride", "s1"),
				Arrays.asList(info.adId, info.name, info.type, info.url, info.imageUrl, info.packageName, info.intro, info.sdkCode));
		// install 1 reads as true and wifiauto 0 as false; the second half swaps the numbers to
		// check both directions.
		assertTrue(info.installed);
		assertFalse(info.wifiAuto);
		// The JSON has no version key, so 6 comes from AdInfo itself; the round trip below also
		// compares version, so the Cursor constructor must give 6 as well.
		assertEquals(6, info.version);
		// No JSON key sets autoOpen, so it is fixed here to give the auto_open column a chosen
		// value.
		info.autoOpen = false;
		assertRoundTrip(info, AdInfo::toContentValues, AdInfoColumns.class, AdInfo::new);

		// Without packname the field is null, not an empty string.
		json.remove("packname");
		info = new AdInfo(json.put("install", 0).put("wifiauto", 1));
		assertNull(info.packageName);
		assertFalse(info.installed);
		assertTrue(info.wifiAuto);
	}

	@Test
	public void adFileInfoParsesItsJsonWithTheGivenVersionAndGoesThroughItsTable() throws Exception {
		// sizebytes is above the int maximum of 2147483647, so it only survives if parsed and
		// stored as a long.
		JSONObject json = new JSONObject().put("id", "8").put("name", "Bike").put("type", "img").put("image", URL + "image").put("url", URL)
				.put("intro", "Ride").put("packname", "org.example.bike").put("sdkcode", "s2").put("image_tan", URL + "tan").put("sizebytes", 12345678901L);
		AdFileInfo file = new AdFileInfo(json, 9);
		assertEquals(Arrays.asList("8", "Bike", "img", URL + "image", URL, "Ride", "org.example.bike", "s2", URL + "tan"),
				Arrays.asList(file.adId, file.name, file.type, file.imageUrl, file.url, file.intro, file.packageName, file.sdkCode, file.imageTan));
		assertEquals(12345678901L, file.sizeBytes);
		// version comes from the constructor argument, not from the JSON.
		assertEquals(9, file.version);
		assertRoundTrip(file, AdFileInfo::toContentValues, AdFileInfoColumns.class, AdFileInfo::new);

		json.remove("packname");
		// A different version leaves the parsed size untouched.
		file = new AdFileInfo(json, 2);
		assertNull(file.packageName);
		assertEquals(12345678901L, file.sizeBytes);
	}

	/** InstalledAd's status for a stored row; InstalledAdHelper must read the same row alike. */
	private static int status(String packageName, File file, long downloadedBytes, long totalBytes, int minVersion) throws Exception {
		ContentValues values = new ContentValues();
		values.put(InstalledAdColumns.ID, "5");
		values.put(InstalledAdColumns.KIND, 2);
		// Stored URL-encoded as the models write it; the check below expects the decoded text
		// back.
		values.put(InstalledAdColumns.URL, AdUtils.encode(URL));
		values.put(InstalledAdColumns.PACKAGE_NAME, packageName);
		// A null path reads back as an empty string, as the expected list shows.
		values.put(InstalledAdColumns.FILE_PATH, file == null ? null : file.getPath());
		values.put(InstalledAdColumns.DOWNLOADED_BYTES, downloadedBytes);
		values.put(InstalledAdColumns.TOTAL_BYTES, totalBytes);
		values.put(InstalledAdColumns.MIN_VERSION, minVersion);
		values.put(InstalledAdColumns.VERSION, 4);
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		InstalledAd ad = stored(InstalledAdColumns.class, values, cursor -> new InstalledAd(packageManager, cursor));
		// The same row is loaded into a fresh table for InstalledAdHelper.
		InstalledAdHelper helper = stored(InstalledAdColumns.class, values, cursor -> new InstalledAdHelper(packageManager, cursor));
		assertEquals(Arrays.asList("5", 2, URL, packageName, file == null ? "" : file.getPath(), downloadedBytes, totalBytes, minVersion, 4),
				Arrays.asList(ad.adId, ad.kind, ad.url, ad.packageName, ad.filePath, ad.downloadedBytes, ad.totalBytes, ad.minVersion, ad.version));
		// Every public field of InstalledAd, status included, must exist on InstalledAdHelper with
		// an equal value; getField throws NoSuchFieldException otherwise.
		for (Field field : InstalledAd.class.getFields())
			assertEquals(field.getName(), field.get(ad), InstalledAdHelper.class.getField(field.getName()).get(helper));
		return ad.status;
	}

	@Test
	public void installedAdsReadTheirRowAndStatusFromFileAndPackage() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), new byte[3]);
		// The package is not installed here, so the status rests on the counts: 3 of 3 is
		// downloaded.
		assertEquals(AdView.STATUS_DOWNLOADED, status("org.example.none", file, 3, 3, 0));
		assertEquals(AdView.STATUS_INCOMPLETE, status("org.example.none", file, 1, 3, 0));
		// Equal counts of zero still give incomplete, so a zero total is not taken as finished.
		assertEquals(AdView.STATUS_INCOMPLETE, status("org.example.none", file, 0, 0, 0));

		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = "org.example.bike";
		info.versionCode = 5;
		// Installs the package with versionCode 5 and a main launcher activity, the setup under
		// which the next two rows are judged.
		packages.installPackage(info);
		ComponentName main = new ComponentName("org.example.bike", "org.example.bike.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addActivityIfNotPresent(main);
		packages.addIntentFilterForActivity(main, launcher);
		// minVersion 5 is met by the installed versionCode 5, giving installed.
		assertEquals(AdView.STATUS_INSTALLED, status("org.example.bike", file, 3, 3, 5));
		// minVersion 6, one above the installed 5, gives need-update even with no file and no
		// bytes.
		assertEquals(AdView.STATUS_NEED_UPDATE, status("org.example.bike", null, 0, 0, 6));
	}
}
