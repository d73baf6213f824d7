/*
 * Base for menu controls. asMenu casts the stored controller, so any controller other than a
 * MenuController throws ClassCastException when asMenu is called.
 */
package com.mirabex.tunekast3.ui.controls;

import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;

/**
 * A control that lives in the menu; its player must be a MenuController.
 */
public abstract class MenuControl extends UiControl {
	
	public MenuControl(UiController player, int identifier){
		super(player, identifier);
	}

	public MenuController asMenu() {
		return (MenuController) player;
	}

}
