/*
 * Stand-in for Glide's RequestManager (see Glide in this folder).
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class RequestManager {
	// Loads not yet shown, by the view they go into; used on the main thread only.
	static final Map<View, Future<?>> PENDING = new WeakHashMap<>();
	/**
	 * Decodes run one at a time on one thread, where Glide decodes on a pool of several.
	 */
	static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
	private final Context context;

	RequestManager(Context context) {
		this.context = context;
	}

	public RequestBuilder load(String url) {
		return new RequestBuilder(context, url);
	}

	/** Cancels the view's pending load and empties it. */
	public void clear(View view) {
		Future<?> pending = PENDING.remove(view);
		if (pending != null) {
			pending.cancel(true);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
	}
}
