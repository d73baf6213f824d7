/*
 * Builds the menu header. It finds the header layout and station image, makes both open the
 * station website through a local broadcast, sets the header height from a scaled dimension and
 * loads the station logo with Glide. setupView must run before listUsedViews, because the views
 * stay null until then.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.GlideApp;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

public class MenuHeadControl extends MenuControl {
	
	public static final float LOGO_SCALE = 1.7f;
	private ViewGroup layout;
	private ImageView stationImage;
	
	
	public MenuHeadControl(UiController player, int identifier){
		super(player, identifier);
	}

	@Override
	public void setupView(UiCalculations calculations, View view){
		super.setupView(calculations, view);
		layout = view.findViewById(R.id.menu_header);
		stationImage = view.findViewById(R.id.menu_station_image);

		// One listener serves both the header and the image, so a tap anywhere in the header sends
		// the same broadcast. The website URL is read from the station profile at click time, not
		// at setup.
		View.OnClickListener clk = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = asMenu().getDataManager().getStationProfile().getWebSiteUrl();
				Intent intent = new Intent();
				intent.setAction("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked");
				intent.putExtra("action_type", "web1");
				intent.putExtra("action_url", url);
				LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
				
			}
		};

		layout.setOnClickListener(clk);
		stationImage.setOnClickListener(clk);
		
		// The cast requires the header's parent to be a RelativeLayout; any other parent type
		// would throw ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
        // The height comes from the scaled logo-size dimension, so the header tracks the same
        // scaling as the rest of the layout.
        params.height = (int) calculations.scaledHeightDimen(R.dimen.n_menu_logo_size);
        layout.setLayoutParams(params);
        
        loadLogoImage();
	}

	/**
	 * The logo URL is also read from the station profile, and Glide is given the ImageView itself,
	 * so the request is bound to that view and the result replaces whatever it showed.
	 */
	private void loadLogoImage() {
		String logoUrl = asMenu().getDataManager().getStationProfile().getLogoUrl();

		GlideApp.with(stationImage)
				.load(logoUrl)
				.into(stationImage);
	}

	@Override
	public HashMap<String, View> listUsedViews() {
		HashMap<String, View> result = new HashMap<String, View>();
		result.put("layout", layout);
		result.put("stationImage", stationImage);
		return result;
	}

	@Override
	public String getName() {
		return "Menu Header";
	}

}
