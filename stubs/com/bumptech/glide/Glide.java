/*
 * Stand-in for Glide, whose Android dependencies are not served here: only the calls this app
 * makes, loading into an ImageView.
 */
package com.bumptech.glide;

import android.view.View;

public final class Glide {
	public static RequestManager with(View view) {
		// No lifecycle binding here, unlike Glide, which ties requests to the view's host.
		return new RequestManager(view.getContext());
	}
}
