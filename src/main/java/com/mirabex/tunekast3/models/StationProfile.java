/*
 * Keeps four URLs read from the station JSON object at construction. optString makes any missing
 * key an empty string, which NewRadioPlayer treats as no support for traffic or weather.
 */
package com.mirabex.tunekast3.models;

import org.json.JSONObject;

/**
 * The station's profile: its web site, logo, and the pages for weather and traffic.
 */
public class StationProfile {
	
	private final String webSiteUrl;
	private final String logoUrl;
	private final String weatherUrl;
	private final String trafficUrl;
	
	public StationProfile(JSONObject json){
		webSiteUrl = json.optString("web_site_url");
		logoUrl = json.optString("logo_url");
		weatherUrl = json.optString("weather_url");
		trafficUrl = json.optString("traffic_url");
	}

	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getWeatherUrl() {
		return weatherUrl;
	}

	public String getTrafficUrl() {
		return trafficUrl;
	}

}
