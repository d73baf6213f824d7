/*
 * Runs the weather button in the top bar. During initialize, RoboGuice fills in the data manager,
 * location provider and weather helper using the context from setContext, so setContext must come
 * first. A tap on the layout, the button or the alert button posts a runnable to the player's
 * handler. That runnable reads the station profile and broadcasts a weather menu request that
 * carries the profile's weather URL.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.location.LocationProvider;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.mirabex.tunekast3.utils.weather.WeatherHelper;
import com.google.inject.Inject;

import java.util.HashMap;

import roboguice.RoboGuice;

public class NewRadioWeatherButton extends UiControl {
	
	/**
	 * The injected fields stay null until initialize runs injectMembers, and requestWeather
	 * depends on dataManager.
	 */
	@Inject
	private DataManager dataManager;
	@Inject
	private LocationProvider locationProvider;
	@Inject
	private WeatherHelper weatherHelper;
	
	private RelativeLayout layout;
	private View alertButton;
	private View button;
	private Context context;
	
	/**
	 * A single runnable is kept, so every click posts the same object instead of creating a new
	 * one.
	 */
	private Runnable requestWeatherRunnable = new Runnable() {
		
		@Override
		public void run() {
			requestWeather();
		}
	};

	public NewRadioWeatherButton(UiController player, int identifier){
		super(player, identifier);
	}
	
	public void setContext(Context ctx){
		this.context = ctx;
	}

    /**
     * Each image view is set only if it was found, and both must be ImageViews for the cast.
     */
    public void setBackground(Drawable background) {
        if(button != null) ((ImageView)button).setImageDrawable(background);
        if(alertButton != null) ((ImageView)alertButton).setImageDrawable(background);
    }

	@Override
	public void initialize() {		
		super.initialize();
		RoboGuice.injectMembers(context, this);
	}
	
	/**
	 * Static, so a layout can hide the weather button without this control; a layout without the
	 * weather layout id is left unchanged.
	 */
	public static void hideWeather(ViewGroup layout) {
		View weatherBtn = layout.findViewById(R.id.weather_button_layout);
		if (weatherBtn!=null) {		
			weatherBtn.setVisibility(View.GONE);
		}		
	}

	@Override
	public void setupView(UiCalculations calculations, View view){
		super.setupView(calculations, view);
		layout = view.findViewById(R.id.weather_button_layout);
		layout.setVisibility(View.VISIBLE);
		button = view.findViewById(R.id.weather_button);
		alertButton = view.findViewById(R.id.weather_alert_button);
		View.OnClickListener clk = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posting defers the request to the player's handler, so it runs after the click
				// callback returns instead of inside it.
				player.getHandler().post(requestWeatherRunnable);
			}
		};
		
		button.setOnClickListener(clk);
		alertButton.setOnClickListener(clk);
		layout.setOnClickListener(clk);
		
		// Both buttons take the top-bar control size; unlike the traffic button, no left margin is
		// set on this layout.
		calculations.setup(R.id.ui_top_bar_controls_size, button);
		calculations.setup(R.id.ui_top_bar_controls_size, alertButton);

	}
	
	/**
	 * If no station profile is loaded, the click does nothing. Otherwise the broadcast names the
	 * weather menu item, sets the localized weather title and passes the weather URL for the next
	 * screen.
	 */
	private void requestWeather(){
		StationProfile prof = dataManager.getStationProfile();

		if (prof!=null) {
			Intent intent = new Intent();
        	intent.setAction("com.mirabex.WWKIFM.menuItemClicked");
	        intent.putExtra("com.mirabex.WWKIFM.USE_NAME", true);
    	    intent.putExtra("com.mirabex.WWKIFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
			intent.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
	        intent.putExtra("nxt_scrn_title", context.getString(R.string.weather_title));
	       	intent.putExtra("nxt_scrn_url", prof.getWeatherUrl());
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}		
	}

	/**
	 * Unlike the traffic control, this one also lists the alert button, under the key
	 * "alert_button".
	 */
	@Override
	public HashMap<String, View> listUsedViews() {
		HashMap<String, View> result = new HashMap<String, View>();
		result.put("layout", layout);
		result.put("button", button);
		result.put("alert_button", alertButton);
		return result;
	}

	@Override
	public String getName() {
		return "New Weather controller";
	}

}
