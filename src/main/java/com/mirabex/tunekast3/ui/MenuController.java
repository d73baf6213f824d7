/*
 * A UiController that carries the shared DataManager, so menu controls such as the header can
 * reach the app's data through asMenu.
 */
package com.mirabex.tunekast3.ui;

import com.mirabex.tunekast3.data.DataManager;

/**
 * The menu, which hands its controls the app's data.
 */
public class MenuController extends UiController {
	
	private final DataManager dataManager;
	
	public MenuController(DataManager dataManager){
		this.dataManager = dataManager;
	}

	public DataManager getDataManager() {
		return dataManager;
	}

}
