/*
 * Makes a solid-colour drawable with selected rounded corners. It also computes the eight-value
 * radius array that both the drawable and RoundedImageView's clip path use.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the app's coloured drawables.
 */
public class ColorChanger {
	
	/**
	 * A drawable of the colour whose chosen corners are rounded by the radius.
	 */
	public static Drawable buildRoundedDrawable(Context context, float radius, int color,
			boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
		return drawable;
	}

	/**
	 * The x and y radius of each corner, top left first and clockwise, as Path and
	 * GradientDrawable take them; corners not enabled stay square.
	 */
	public static float[] cornerRadii(float radius, boolean... corners) {
		// Each corner takes two slots, x then y, so corner c fills 2c and 2c+1. With radius 8 and
		// only topRight enabled the result is 0,0,8,8,0,0,0,0. The corners argument must hold at
		// least four flags.
		float[] radii = new float[8];
		for (int c = 0; c < 4; c++) {
			radii[2 * c] = radii[2 * c + 1] = corners[c] ? radius : 0;
		}
		return radii;
	}

}
