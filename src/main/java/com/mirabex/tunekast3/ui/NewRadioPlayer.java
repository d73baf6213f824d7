/*
 * Answers the top-bar controls' questions about the station. The title comes from the app_name
 * string. Traffic or weather counts as supported only when a profile is loaded and its URL is not
 * empty.
 */
package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.text.TextUtils;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * The radio player screen. Traffic and weather are supported when the loaded station profile
 * gives a URL for them.
 */
public class NewRadioPlayer extends UiController {
	
	private final Context context;
	private final DataManager dataManager;
	
	public NewRadioPlayer(Context context, DataManager dataManager){
		this.context = context;
		this.dataManager = dataManager;
	}

	public String getStationTitle() {
		return context.getString(R.string.app_name);
	}

	/**
	 * With a never-loaded DataManager the profile is null, so both checks return false rather than
	 * throwing.
	 */
	public boolean isSupportTraffic() {
		StationProfile prof = dataManager.getStationProfile();
		return prof != null && !TextUtils.isEmpty(prof.getTrafficUrl());
	}

	public boolean isSupportWeather() {
		StationProfile prof = dataManager.getStationProfile();
		return prof != null && !TextUtils.isEmpty(prof.getWeatherUrl());
	}

}
