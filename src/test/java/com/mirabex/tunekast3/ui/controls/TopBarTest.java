/*
 * Robolectric tests of the launcher screen's top bar, menu header and list. They check which views
 * show, what each tap broadcasts, the sizes the controls get from UiCalculations, and how the
 * controls behave without a loaded profile. Each test instance starts a fresh activity through
 * Screen. The button and margin fields hold the pixel sizes that the expected widths are built
 * from.
 */
package com.mirabex.tunekast3.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.Screen;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.utils.calculations.CalculationTypes;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;
import com.google.inject.AbstractModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {
	
	private final Screen screen = new Screen();
	private final Resources res = screen.activity.getResources();
	/**
	 * The square size every top-bar control gets.
	 */
	private final int button = res.getDimensionPixelSize(R.dimen.ui_top_bar_controls_size);
	/**
	 * The left margin placed before each top-bar button.
	 */
	private final int margin = res.getDimensionPixelSize(R.dimen.ui_main_player_button_left_margin);

	@Test
	public void startShowsTheTopBarTheHeaderAndTheListCells() {
		for (int id : new int[] { R.id.menu_button_layout, R.id.traffic_button_layout, R.id.weather_button_layout, R.id.menu_header }) {
			assertEquals(View.VISIBLE, screen.find(id).getVisibility());
		}
		ViewGroup list = screen.find(R.id.vertical_list);
		// The expected count, and the current playing cell at index 2, follow the blocks in the
		// app's data file.
		assertEquals(6, list.getChildCount());
		assertTrue(list.getChildAt(2) instanceof VerticalViewCurrentPlayingCell);
	}

	@Test
	public void menuButtonAndBarOpenTheMenuBesideTheTitle() {
		for (int id : new int[] { R.id.menu_button_view, R.id.menu_button_layout }) {
			// Tapping the button or its surrounding layout must broadcast the same open-menu
			// intent.
			Intent intent = screen.tap(id);
			assertEquals("com.mirabex.WWKIFM.menuItemClicked", intent.getAction());
			assertEquals(MenuActions.OPEN_MENU, intent.getStringExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME"));
		}
		TextView title = screen.find(R.id.station_title);
		// The title is the app_name string. In the width check below, a 1080px screen with 48px
		// buttons and 8px margins expects 1080 - 2*(2*56 + 16) = 824.
		assertEquals("Example Radio", title.getText().toString());
		// room for traffic and weather, each a button and a margin, on both sides
		assertEquals(res.getDisplayMetrics().widthPixels - 2 * (2 * (button + margin) + 2 * margin),
				title.getLayoutParams().width);

		// hideTopBar is static and works on whatever root it is given, here the live layout.
		NewRadioMenuControl.hideTopBar((ViewGroup) screen.find(R.id.main_layout));
		assertEquals(View.GONE, screen.find(R.id.menu_button_layout).getVisibility());
	}

	@Test
	public void withoutTrafficAndWeatherTheTitleKeepsOneButtonAndTrafficNoMargin() {
		// Inflated without a parent, so this tree is separate from the running activity and its
		// controls are set up by hand.
		View root = LayoutInflater.from(screen.activity).inflate(R.layout.activity_main, null);
		// A never-loaded DataManager gives no profile, so this player supports neither traffic nor
		// weather.
		NewRadioPlayer player = new NewRadioPlayer(screen.activity, new DataManager());
		UiCalculations calculations = new UiCalculations(res);
		new NewRadioMenuControl(player, 0).setupView(calculations, root);
		NewRadioTrafficButton traffic = new NewRadioTrafficButton(player, 1);
		traffic.setupView(calculations, root);

		// With neither button supported, the title leaves room for one button and two margins per
		// side. With the sizes above that is 1080 - 2*(48 + 16) = 952.
		assertEquals(res.getDisplayMetrics().widthPixels - 2 * (button + 2 * margin),
				root.findViewById(R.id.station_title).getLayoutParams().width);
		// In this case the traffic layout gets no left margin.
		assertEquals(0, ((ViewGroup.MarginLayoutParams) root.findViewById(R.id.traffic_button_layout)
				.getLayoutParams()).leftMargin);

		// a layout without the title still gets the menu button
		View title = root.findViewById(R.id.station_title);
		((ViewGroup) title.getParent()).removeView(title);
		// Runs setup again with the title removed, to show that the menu button does not depend on
		// it.
		new NewRadioMenuControl(player, 0).setupView(calculations, root);
		assertEquals(View.VISIBLE, root.findViewById(R.id.menu_button_layout).getVisibility());
	}

	@Test
	public void trafficButtonAsksForTheTrafficScreen() {
		for (int id : new int[] { R.id.traffic_button, R.id.traffic_button_layout }) {
			Intent intent = screen.tap(id);
			assertEquals("com.mirabex.WWKIFM.menuItemClicked", intent.getAction());
			assertEquals("Traffic", intent.getStringExtra("nxt_scrn_title"));
			assertEquals(MenuActions.TRAFFIC_NAME, intent.getStringExtra("com.mirabex.WWKIFM.menuItemExtras"));
			assertEquals(MenuActions.EVENT_TRAFFIC, intent.getStringExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME"));
		}
		// The traffic button and its alert button both get the square control size.
		for (int id : new int[] { R.id.traffic_button, R.id.traffic_alert_button }) {
			assertEquals(button, screen.find(id).getLayoutParams().width);
			assertEquals(button, screen.find(id).getLayoutParams().height);
		}
		assertEquals(margin, ((ViewGroup.MarginLayoutParams) screen.find(R.id.traffic_button_layout)
				.getLayoutParams()).leftMargin);

		// Built with a null player, which shows that setupView and setBackground here need only
		// the context and the root view.
		NewRadioTrafficButton traffic = new NewRadioTrafficButton(null, 1);
		traffic.setContext(screen.activity);
		traffic.setupView(new UiCalculations(res), screen.find(R.id.main_layout));
		// setBackground must put the very same drawable into both images; assertSame checks the
		// instance itself, not equality.
		assertBackgroundSet(traffic::setBackground, R.id.traffic_button, R.id.traffic_alert_button);
		NewRadioTrafficButton.hideTraffic((ViewGroup) screen.find(R.id.main_layout));
		assertEquals(View.GONE, screen.find(R.id.traffic_button_layout).getVisibility());
	}

	@Test
	public void weatherButtonAsksForTheProfilesWeatherPage() {
		for (int id : new int[] { R.id.weather_button, R.id.weather_alert_button, R.id.weather_button_layout }) {
			Intent intent = screen.tap(id);
			assertEquals("com.mirabex.WWKIFM.menuItemClicked", intent.getAction());
			assertEquals("Weather", intent.getStringExtra("nxt_scrn_title"));
			assertEquals("https://www.example.com/weather", intent.getStringExtra("nxt_scrn_url"));
			assertEquals(MenuActions.WEATHER_MENU_NAME, intent.getStringExtra("com.mirabex.WWKIFM.menuItemExtras"));
			assertEquals(MenuActions.EVENT_WEATHER, intent.getStringExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME"));
		}
		NewRadioWeatherButton.hideWeather((ViewGroup) screen.find(R.id.main_layout));
		assertEquals(View.GONE, screen.find(R.id.weather_button_layout).getVisibility());
	}

	@Test
	public void weatherButtonSendsNothingWhileNoProfileIsLoaded() {
		// Replaces the application's injector with an unloaded DataManager for anything injected
		// after this point.
		RoboGuice.overrideApplicationInjector(screen.activity.getApplication(), new AbstractModule() {
			@Override
			protected void configure() {
				bind(DataManager.class).toInstance(new DataManager());
			}
		});
		// This player has no profile either, so weather is unsupported.
		NewRadioWeatherButton weather = new NewRadioWeatherButton(new NewRadioPlayer(screen.activity, new DataManager()), 2);
		weather.setContext(screen.activity);
		weather.initialize();
		weather.setupView(new UiCalculations(res), screen.find(R.id.main_layout));

		// With no profile the tap broadcasts nothing, so tap returns null.
		assertNull(screen.tap(R.id.weather_button));
		assertBackgroundSet(weather::setBackground, R.id.weather_button, R.id.weather_alert_button);
	}

	@Test
	public void menuHeaderShowsTheLogoAndOpensTheWebSite() throws Exception {
		ImageView logo = screen.find(R.id.menu_station_image);
		for (View view : new View[] { screen.find(R.id.menu_header), logo }) {
			// The header and the logo both broadcast the profile's web site address.
			Intent intent = screen.tap(view);
			assertEquals("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked", intent.getAction());
			assertEquals("web1", intent.getStringExtra("action_type"));
			assertEquals("https://www.example.com/", intent.getStringExtra("action_url"));
		}
		// The header height is the logo dimen scaled by screen height, truncated to an int,
		// matching scaledHeightDimen.
		assertEquals((int) (res.getDimension(R.dimen.n_menu_logo_size) * res.getDisplayMetrics().heightPixels
				/ res.getDimension(R.dimen.ui_reference_height)), screen.find(R.id.menu_header).getLayoutParams().height);
		// The logo loads off the main thread, so the test waits for it before checking.
		screen.waitForImage(logo);
		assertNotNull(logo.getDrawable());
	}

	@Test
	public void calculationsGiveTheMarginAWidthOnlyAndControlsASquare() {
		UiCalculations calculations = new UiCalculations(res);
		// The margin id has a width and no height.
		assertEquals(margin, calculations.get(R.id.ui_main_player_button_left_margin, CalculationTypes.Width));
		assertEquals(0, calculations.get(R.id.ui_main_player_button_left_margin, CalculationTypes.Height));
		// Any other id, here the control size id, comes back square.
		assertEquals(button, calculations.get(R.id.ui_top_bar_controls_size, CalculationTypes.Height));
	}

	private void assertBackgroundSet(java.util.function.Consumer<Drawable> setBackground, int... ids) {
		// Any distinct drawable works here, since assertSame compares the instance.
		Drawable background = new ColorDrawable(0xFF00FF00);
		setBackground.accept(background);
		for (int id : ids) {
			assertSame(background, ((ImageView) screen.find(id)).getDrawable());
		}
	}

}
