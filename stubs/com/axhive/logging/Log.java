/*
 * Stand-in for the com.axhive.logging library, which is not published: hands on to android.util.Log.
 */
package com.axhive.logging;

public final class Log {
	public void i(Class<?> source, String message) {
		android.util.Log.i(source.getSimpleName(), message);
	}
}
