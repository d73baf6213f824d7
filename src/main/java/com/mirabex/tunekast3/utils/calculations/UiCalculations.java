/*
 * Turns dimen resources into pixel sizes for the top-bar controls and the menu header, and applies
 * them to views' layout params. The button left-margin id is handled separately; every other id is
 * sized as a square control.
 */
package com.mirabex.tunekast3.utils.calculations;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;

/**
 * Sizes of the UI, in pixels, from the app's dimens and the screen's size.
 */
public class UiCalculations {
	
	private final Resources resources;
	
	public UiCalculations(Resources resources){
		this.resources = resources;
	}

	public float dimen(int dimenId) {
		return resources.getDimension(dimenId);
	}

	/**
	 * Rounds to a whole pixel size, unlike dimen, which returns the raw float.
	 */
	public int dimenInPixels(int dimenId) {
		return resources.getDimensionPixelSize(dimenId);
	}

	/**
	 * The dimen scaled by the screen height against the reference height, so a screen twice as
	 * tall gets it twice as large.
	 */
	public float scaledHeightDimen(int dimenId) {
		// For example, a 40px dimen on a 1600px-tall screen with an 800px reference height gives
		// 80px.
		return dimen(dimenId) * resources.getDisplayMetrics().heightPixels / dimen(R.dimen.ui_reference_height);
	}

	public int getScreenWidth() {
		return resources.getDisplayMetrics().widthPixels;
	}

	/**
	 * The left margin id has a width only; any other id is a square control.
	 */
	public int get(int calculationId, CalculationTypes type) {
		if (calculationId == R.id.ui_main_player_button_left_margin) {
			return type == CalculationTypes.Width ? dimenInPixels(R.dimen.ui_main_player_button_left_margin) : 0;
		}
		// Any id other than the margin gets the top-bar control size for both width and height,
		// which keeps the control square.
		return dimenInPixels(R.dimen.ui_top_bar_controls_size);
	}

	/**
	 * Sets the calculated size on the view's layout params: the left margin, or a control's width
	 * and height.
	 */
	public void setup(int calculationId, View view) {
		// The view's layout params must be MarginLayoutParams or the cast throws. They are set
		// back on the view afterwards so the layout picks up the change.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		if (calculationId == R.id.ui_main_player_button_left_margin) {
			params.leftMargin = get(calculationId, CalculationTypes.Width);
		} else {
			params.width = get(calculationId, CalculationTypes.Width);
			params.height = get(calculationId, CalculationTypes.Height);
		}
		view.setLayoutParams(params);
	}

}
