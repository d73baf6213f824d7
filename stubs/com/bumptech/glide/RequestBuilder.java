/*
 * Stand-in for Glide's RequestBuilder (see Glide in this folder): opens the URL, decodes it off the
 * main thread and shows it in the view.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.FutureTask;

public final class RequestBuilder {
	private final Context context;
	private final String url;

	RequestBuilder(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Unlike Glide, there is no main-thread check.
	 */
	public void into(ImageView view) {
		Handler main = new Handler(Looper.getMainLooper());
		new RequestManager(context).clear(view);
		FutureTask<Bitmap> load = new FutureTask<Bitmap>(this::decode) {
			@Override
			protected void done() {
				main.post(() -> {
					if (RequestManager.PENDING.get(view) != this) {
						return; // cleared, or replaced by a newer load
					}
					RequestManager.PENDING.remove(view);
					try {
						view.setImageBitmap(get());
					} catch (Exception e) {
						Log.w("Glide", "Load failed: " + url, e);
					}
				});
			}
		};
		RequestManager.PENDING.put(view, load);
		RequestManager.DECODER.execute(load);
	}

	/**
	 * No caching: every load reopens and decodes the URL, where Glide would serve repeats from
	 * memory or disk.
	 */
	private Bitmap decode() throws IOException {
		try (InputStream in = url.startsWith("http") ? new URL(url).openStream()
				: context.getContentResolver().openInputStream(Uri.parse(url))) {
			return BitmapFactory.decodeStream(in);
		}
	}
}
