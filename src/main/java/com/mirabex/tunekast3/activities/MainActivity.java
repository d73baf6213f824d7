/*
 * Builds the launcher screen when the activity is created. It first loads the injected app-wide
 * data, then inflates the layout. Next it creates the menu, traffic and weather controls on one
 * radio player and the menu header on a menu controller; each control is initialized and then set
 * up on the root layout. The traffic and weather buttons are hidden afterwards when the station
 * profile gives no URL for them. Finally the vertical list is filled from the data's blocks. The
 * activity also owns the audio controller and hands out the station profile.
 */
package com.mirabex.tunekast3.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.controls.MenuHeadControl;
import com.mirabex.tunekast3.ui.controls.NewRadioMenuControl;
import com.mirabex.tunekast3.ui.controls.NewRadioTrafficButton;
import com.mirabex.tunekast3.ui.controls.NewRadioWeatherButton;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.google.inject.Inject;

import roboguice.RoboGuice;
import roboguice.activity.RoboActivity;

/**
 * The launcher screen: the top bar, the menu header and the vertical list, filled from the app's
 * data.
 */
public class MainActivity extends RoboActivity {
	
	static {
		// No annotation processor builds RoboGuice's annotation databases for this app.
		RoboGuice.setUseAnnotationDatabases(false);
	}
	
	/**
	 * RoboActivity injects this during super.onCreate, so it is usable only after that call.
	 * Because DataManager is a singleton, every injection point shares this instance.
	 */
	@Inject
	private DataManager dataManager;
	private final AudioServiceController audioServiceController = new AudioServiceController();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the player and list are built, because traffic and weather support and
		// the list's blocks all read the loaded data.
		dataManager.load(getResources());
		setContentView(R.layout.activity_main);
		ViewGroup root = findViewById(R.id.main_layout);
		UiCalculations calculations = new UiCalculations(getResources());

		NewRadioPlayer player = new NewRadioPlayer(this, dataManager);
		NewRadioTrafficButton traffic = new NewRadioTrafficButton(player, 1);
		traffic.setContext(this);
		NewRadioWeatherButton weather = new NewRadioWeatherButton(player, 2);
		weather.setContext(this);
		// The integers are the controls' identifiers. Each control is initialized before its view
		// is set up, the order UiControl expects.
		UiControl[] controls = { new NewRadioMenuControl(player, 0), traffic, weather,
				new MenuHeadControl(new MenuController(dataManager), 3) };
		for (UiControl control : controls) {
			control.initialize();
			control.setupView(calculations, root);
		}
		// Runs only after every control is set up. With no traffic URL in the profile, the traffic
		// button is hidden.
		if (!player.isSupportTraffic()) {
			NewRadioTrafficButton.hideTraffic(root);
		}
		if (!player.isSupportWeather()) {
			NewRadioWeatherButton.hideWeather(root);
		}

		// Cells are added to vertical_list in the order of the blocks and, within each block, of
		// its items.
		new BlockFactory(new VerticalUiController(this, calculations))
				.build(dataManager.getAppData().optJSONArray("blocks"), findViewById(R.id.vertical_list));
	}

	public StationProfile getStationProfile() {
		return dataManager.getStationProfile();
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}

}
