/*
 * Test helper that starts MainActivity through Robolectric's full lifecycle. It lets tests find
 * views, tap them and wait for images. A tap clears the recorded broadcasts, clicks the view, runs
 * the main looper and returns the last broadcast sent.
 */
package com.mirabex.tunekast3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.MainActivity;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The launcher screen as Android starts it, and what a user does on it.
 */
public class Screen {
	
	public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	public <T extends View> T find(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Taps the view and returns what the tap broadcast, or null.
	 */
	public Intent tap(View view) {
		// Clearing first means a tap that broadcasts nothing returns null instead of an earlier
		// intent.
		shadowOf(activity.getApplication()).clearBroadcastIntents();
		view.performClick();
		// Idling runs any posted work, so broadcasts sent from handlers are recorded before the
		// list is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	public Intent tap(int id) {
		return tap(find(id));
	}

	/**
	 * Waits for the image loads that run off the main thread, then shows what they loaded.
	 */
	public void waitForImage(ImageView image) throws InterruptedException {
		// Polls up to 200 times, 10 ms apart, for about two seconds. Each pass idles the main
		// looper so the posted Glide load can run. On timeout it returns quietly and leaves the
		// check to the caller.
		for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

}
