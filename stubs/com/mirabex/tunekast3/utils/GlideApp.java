/*
 * Stand-in for the GlideApp class that Glide's annotation processor would generate for this app;
 * it hands on to the Glide stand-in.
 */
package com.mirabex.tunekast3.utils;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
	public static RequestManager with(View view) {
		return Glide.with(view);
	}
}
