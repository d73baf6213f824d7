package com.mirabex.tunekast3.utils.weather;

/**
 * Injected into the weather button, which calls none of its members yet.
 */
public class WeatherHelper {
}
