/*
 * Base for the screen controls. Each keeps the controller it was made on and an integer
 * identifier. MainActivity calls initialize once and then setupView with the root layout.
 * Subclasses also map their views by name and report a name.
 */
package com.mirabex.tunekast3.ui;

import android.view.View;

import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

/**
 * A control on a player's screen: created on its player, initialized once, then set up on the view
 * that holds its widgets.
 */
public abstract class UiControl {
	
	/**
	 * Protected and not final so subclasses can read it; MenuControl casts it to MenuController.
	 */
	protected UiController player;
	private final int identifier;
	
	public UiControl(UiController player, int identifier){
		this.player = player;
		this.identifier = identifier;
	}

	/**
	 * Called once before setupView; subclasses add what they need.
	 */
	public void initialize() {
	}

	/**
	 * Subclasses look up their widgets in view and size them with calculations.
	 */
	public void setupView(UiCalculations calculations, View view){
	}

	public abstract HashMap<String, View> listUsedViews();

	public abstract String getName();

}
