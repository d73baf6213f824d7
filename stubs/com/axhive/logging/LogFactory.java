/*
 * Stand-in for the com.axhive.logging library, which is not published: see Log in this folder.
 */
package com.axhive.logging;

public final class LogFactory {
	public static Log get() {
		return new Log();
	}
}
