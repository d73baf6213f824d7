/*
 * Gives every player or menu a Handler bound to the main looper, so controls can post work that
 * runs on the UI thread.
 */
package com.mirabex.tunekast3.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * A player or menu that hosts UI controls. Its handler runs the work that controls post to it on
 * the main thread.
 */
public class UiController {
	
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Handler getHandler() {
		return handler;
	}

}
