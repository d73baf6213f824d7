/*
 * Sets up the top menu bar. It shows the bar, makes both the bar and its button broadcast an
 * open-menu request, fills in the station title from the player and narrows that title so it fits
 * between the side controls. The player must be a NewRadioPlayer, because setupView casts it
 * without a check.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.CalculationTypes;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

public class NewRadioMenuControl extends UiControl {
	
	private RelativeLayout layout;
	private View button;
	private TextView stationTitle;
	
	
	public NewRadioMenuControl(UiController player, int identifier){
		super(player, identifier);
	}
	
	/**
	 * Static, so a layout can hide the bar without creating this control; a layout that has no bar
	 * id is left unchanged.
	 */
	public static void hideTopBar(ViewGroup layout) {
		View topBarLayout = layout.findViewById(R.id.menu_button_layout);
		if (topBarLayout!=null) {
			topBarLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setupView(UiCalculations calculations, View view){
		super.setupView(calculations, view);
		layout = view.findViewById(R.id.menu_button_layout);
		layout.setVisibility(View.VISIBLE);
		button = view.findViewById(R.id.menu_button_view);
		stationTitle = view.findViewById(R.id.station_title);
		// The broadcast carries only MenuActions.OPEN_MENU as the app reference extra; the bar and
		// the button share this listener.
		View.OnClickListener clk = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("com.mirabex.WWKIFM.menuItemClicked");
				intent.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", MenuActions.OPEN_MENU);
				LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
			}
		};
		
		button.setOnClickListener(clk);
		layout.setOnClickListener(clk);
		layout.setVisibility(View.VISIBLE);
		
		if(stationTitle!=null)
			stationTitle.setText(((NewRadioPlayer)player).getStationTitle());

		NewRadioPlayer nrPlayer = (NewRadioPlayer) player;

		// Each supported side button reserves its size plus one margin, and if there are none, one
		// button width is reserved. Two margins are then added and the sum is doubled to reserve
		// it on both sides. For example, with size 40 px and margin 10 px and both traffic and
		// weather on: 50+50=100, +20=120, doubled 240, so a 1080 px screen leaves 840 px for the
		// title. With neither: 40+20=60, doubled 120, leaving 960.
		int buttonSizePx = calculations.get(R.id.ui_top_bar_controls_size, CalculationTypes.Height);
		int marginSizePx = calculations.get(R.id.ui_main_player_button_left_margin, CalculationTypes.Width);

		int defaultLeftWidth = 0;
		if (nrPlayer.isSupportTraffic()) {
			defaultLeftWidth += (buttonSizePx + marginSizePx);
		}

		if (nrPlayer.isSupportWeather()) {
			defaultLeftWidth += (buttonSizePx + marginSizePx);
		}

		if (defaultLeftWidth == 0) {
			defaultLeftWidth += buttonSizePx;
		}

		defaultLeftWidth = defaultLeftWidth +  marginSizePx * 2;
		defaultLeftWidth = defaultLeftWidth * 2;

		int defaultTitleWidth = calculations.getScreenWidth();
		defaultTitleWidth -= defaultLeftWidth;

		// The title view is optional in the layout, so its width is set only if it was found.
		if (stationTitle!=null) {
			ViewGroup.LayoutParams params = stationTitle.getLayoutParams();
			params.width = defaultTitleWidth;
			stationTitle.setLayoutParams(params);
		}

	}

	@Override
	public HashMap<String, View> listUsedViews() {
		HashMap<String, View> result = new HashMap<String, View>();
		result.put("layout", layout);
		result.put("button", button);
		return result;
	}

	@Override
	public String getName() {
		return "Menu controller";
	}



}
