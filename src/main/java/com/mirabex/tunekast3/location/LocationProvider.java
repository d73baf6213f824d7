package com.mirabex.tunekast3.location;

/**
 * Injected into the weather button, which calls none of its members yet.
 */
public class LocationProvider {
}
