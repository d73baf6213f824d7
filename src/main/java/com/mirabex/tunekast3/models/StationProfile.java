package com.mirabex.tunekast3.models;

import org.json.JSONObject;

/**
 * The station's profile: its web site, logo, and the pages for weather and traffic.
 */
public class StationProfile {
	
	private final String webSiteUrl;
	private final String logoUrl;
	private final String logoMd5;
	private final String weatherUrl;
	private final String trafficUrl;
	
	public StationProfile(JSONObject json){
		webSiteUrl = json.optString("web_site_url");
		logoUrl = json.optString("logo_url");
		logoMd5 = json.optString("logo_md5");
		weatherUrl = json.optString("weather_url");
		trafficUrl = json.optString("traffic_url");
	}

	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getLogoMd5() {
		return logoMd5;
	}

	public String getWeatherUrl() {
		return weatherUrl;
	}

	public String getTrafficUrl() {
		return trafficUrl;
	}

}
