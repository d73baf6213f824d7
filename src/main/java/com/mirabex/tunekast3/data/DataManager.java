/*
 * Reads the raw app_data resource whole as UTF-8 text, parses it as JSON and builds the station
 * profile from its station object. Both getters return null until load has run.
 */
package com.mirabex.tunekast3.data;

import android.content.res.Resources;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.models.StationProfile;
import com.google.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The app's data, read from its data file: the station profile and the blocks of the vertical
 * list. One instance app-wide.
 */
@Singleton
public class DataManager {
	
	private JSONObject appData;
	private StationProfile stationProfile;

	public void load(Resources resources) {
		try (Scanner scanner = new Scanner(resources.openRawResource(R.raw.app_data), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole file
			// as one token.
			appData = new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (JSONException e) {
			// A malformed file stops start-up with an unchecked exception instead of leaving
			// appData null.
			throw new IllegalStateException("The app's data file is not valid JSON", e);
		}
		stationProfile = new StationProfile(appData.optJSONObject("station"));
	}

	public JSONObject getAppData() {
		return appData;
	}

	/**
	 * Null until load has run.
	 */
	public StationProfile getStationProfile() {
		return stationProfile;
	}

}
