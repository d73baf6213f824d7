/*
 * Constant strings the top-bar and menu controls put in their broadcasts' extras. The tests
 * compare the received extras against these.
 */
package com.mirabex.tunekast3.ui;

/**
 * Names of the menu actions that the menuItemClicked broadcast carries.
 */
public class MenuActions {
	
	public static final String OPEN_MENU = "OPEN_MENU";
	public static final String TRAFFIC_NAME = "TRAFFIC";
	public static final String EVENT_TRAFFIC = "EVENT_TRAFFIC";
	public static final String WEATHER_MENU_NAME = "WEATHER";
	public static final String EVENT_WEATHER = "EVENT_WEATHER";

}
