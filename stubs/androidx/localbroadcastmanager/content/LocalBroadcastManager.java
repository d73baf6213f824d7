/*
 * Stand-in for androidx.localbroadcastmanager, which is not served here: the intent goes to the
 * application context's sendBroadcast, limited to this app's package.
 */
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

public final class LocalBroadcastManager {
	private final Context context;

	private LocalBroadcastManager(Context context) {
		this.context = context;
	}

	public static LocalBroadcastManager getInstance(Context context) {
		return new LocalBroadcastManager(context.getApplicationContext());
	}

	/**
	 * Sends a system broadcast; the library delivers in-process only.
	 */
	public void sendBroadcast(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
