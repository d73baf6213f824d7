/*
 * Wires the traffic button in the top bar. setupView shows its layout, makes the layout and the
 * main button send a traffic menu broadcast and sizes both buttons from the top-bar control size.
 * initialize hands the context from setContext to RoboGuice, and the click handler reads its title
 * string and broadcast manager from that same context. So setContext must be called before
 * initialize and before any click.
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
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

import roboguice.RoboGuice;

public class NewRadioTrafficButton extends UiControl {
	
	private RelativeLayout layout;
	private View alertButton;
	private View button;
	private Context context;

	public void setContext(Context ctx){
		context = ctx;
	}	
	
	public NewRadioTrafficButton(UiController player, int identifier) {
		super(player, identifier);

	}
	
	@Override
	public void initialize() {
		super.initialize();
		RoboGuice.injectMembers(context, this);
	}

    /**
     * Either image view may be missing from the layout, so each one is set only if it was found;
     * both must be ImageViews for the cast.
     */
    public void setBackground(Drawable background) {
        if(button != null) ((ImageView)button).setImageDrawable(background);
        if(alertButton != null) ((ImageView)alertButton).setImageDrawable(background);
    }
	
	/**
	 * Static, so a layout can hide the traffic button without this control; a layout without the
	 * traffic layout id is left unchanged.
	 */
	public static void hideTraffic(ViewGroup layout) {
		View trafficBtn = layout.findViewById(R.id.traffic_button_layout);
		if (trafficBtn!=null) {		
			trafficBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void setupView(UiCalculations calculations, View view){
		super.setupView(calculations, view);
		layout = view.findViewById(R.id.traffic_button_layout);
		button = view.findViewById(R.id.traffic_button);
		alertButton = view.findViewById(R.id.traffic_alert_button);
		// The broadcast asks for the traffic menu item by name (USE_NAME true) and carries the
		// localized traffic title for the next screen.
		View.OnClickListener clk = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("com.mirabex.WWKIFM.menuItemClicked");
				intent.putExtra("com.mirabex.WWKIFM.USE_NAME", true);
				intent.putExtra("nxt_scrn_title", context.getString(R.string.traffic_title));
				intent.putExtra("com.mirabex.WWKIFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
				intent.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		};
		
		button.setOnClickListener(clk);
		layout.setOnClickListener(clk);
		layout.setVisibility(View.VISIBLE);
		// Both the normal and the alert button get the top-bar size, but only the normal button
		// and the layout respond to clicks.
		calculations.setup(R.id.ui_top_bar_controls_size, button);
		calculations.setup(R.id.ui_top_bar_controls_size, alertButton);
		// The left margin is applied to the traffic layout only when the player is a
		// NewRadioPlayer that also supports weather; otherwise this code leaves the margin as it
		// is.
		if(player instanceof NewRadioPlayer) {
			if(((NewRadioPlayer)player).isSupportWeather())
				calculations.setup(R.id.ui_main_player_button_left_margin, layout);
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
		return "Traffic controller";
	}

}
