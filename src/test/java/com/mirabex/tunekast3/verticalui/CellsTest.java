/*
 * Robolectric tests that drive the cells of the vertical_list view group on one Screen: each test
 * takes a child by position, taps it or calls its methods, and checks the Intent the tap returns
 * or the state the views keep. Positions 0 and 1 are carousel items, 2 is the current-playing cell
 * and 3 to 5 are more cells, so the tests depend on the list data keeping that order. Image checks
 * wait on screen.waitForImage before reading a drawable.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.Screen;
import com.mirabex.tunekast3.activities.AudioServiceController;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CellsTest {

   private static final String IMAGE = "android.resource://com.mirabex.tunekast3/drawable/carousel_image";
   /**
    * Checksum carried with IMAGE in the item data; tap intents echo it as img_md5, and passed to
    * checkAndLoadImage it makes the kept file be replaced by the fetched image.
    */
   private static final String IMAGE_MD5 = "34270a47f40dc53aca2938dc5a59066c";

   /**
    * JUnit makes a new test instance per test method, so each test gets its own Screen and changes
    * such as setReady or clearBlockData do not leak between tests.
    */
   private final Screen screen = new Screen();

   /**
    * Casts to whatever cell type the caller assigns, so a wrong position fails with
    * ClassCastException at the assignment, and a position past the last child gives null from
    * getChildAt.
    */
   @SuppressWarnings("unchecked")
   private <T extends VerticalItemView> T cell(final int position) {
      return (T) ((ViewGroup) screen.find(R.id.vertical_list)).getChildAt(position);
   }

   @Test
   public void carouselCellShowsItsItemThroughTheAtlasCacheAndBroadcastsIt() throws Exception {
      final VerticalViewCarouselCell cell = cell(0);
      assertEquals("Morning Show", cell.getTitleView().getText().toString());
      assertEquals("1 / 2", cell.getCounterView().getText().toString());
      screen.waitForImage(cell.getImageView());
      assertNotNull(cell.getImageView().getDrawable());
      // A shown image is also saved under the item's name in the carousel atlas cache directory,
      // where later loads can find it.
      assertTrue(new File(cell.controller.getCarouselMasterAtlasCache(), "carousel_morning").exists());

      Intent intent = screen.tap(cell);
      assertEquals("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked", intent.getAction());
      assertEquals("web", intent.getStringExtra("action_type"));
      assertEquals("https://www.example.com/morning", intent.getStringExtra("action_url"));
      assertEquals("Wake up with us", intent.getStringExtra("line2"));
      assertEquals("Morning Show", intent.getStringExtra("line3"));
      assertEquals(IMAGE, intent.getStringExtra("img_url"));
      assertEquals(IMAGE_MD5, intent.getStringExtra("img_md5"));
      assertEquals("carousel_click", intent.getStringExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT"));
      // the second item names no next screen title
      assertEquals("Details", screen.tap(cell(1)).getStringExtra("line3"));

      cell.showCaptions(false);
      assertEquals(View.GONE, cell.getTextBoxLayout().getVisibility());
      cell.setImageSize(30, 20);
      assertEquals(30, ((RelativeLayout.LayoutParams) cell.getImageView().getLayoutParams()).width);
      // Clearing empties the counter and image, but a tap still broadcasts, now with an empty
      // action_url, unlike the current-playing cell, where a cleared tap sends nothing.
      cell.clearBlockData();
      assertEquals("", cell.getCounterView().getText().toString());
      assertNull(cell.getImageView().getDrawable());
      assertEquals("", screen.tap(cell).getStringExtra("action_url"));
   }

   @Test
   public void carouselPausesTheRadioElseThePlayingEpisode() {
      final AudioServiceController audio = screen.activity.getAudioServiceController();
      final Uri radio = Uri.parse("https://www.example.com/live");
      final Uri episode = Uri.parse("https://www.example.com/episode");
      for (Uri uri : new Uri[] { radio, episode }) {
         // Each URI gets a 60000 ms duration and no preparation delay, so the shadow player can
         // prepare both streams before the taps.
         ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.activity, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
      }
      audio.playRadio(screen.activity, radio);
      audio.playEpisode(screen.activity, episode);
      final CarouselBlockData blockData = (CarouselBlockData) cell(0).getData().getData();

      // The first tap pauses the radio and leaves the episode playing; only once the radio is
      // paused does a tap pause the episode, so the two taps must run in this order. cell(1)
      // shares this block data, since its tap sets episodeWasPaused on the object taken from
      // cell(0).
      screen.tap(cell(0));
      assertFalse(audio.isRadioPlaying());
      assertTrue(audio.isEpisodePlaying());
      assertTrue(blockData.radioWasPaused);
      assertFalse(blockData.episodeWasPaused);

      screen.tap(cell(1));
      assertFalse(audio.isEpisodePlaying());
      assertTrue(blockData.episodeWasPaused);
   }

   @Test
   public void atlasCacheShowsTheKeptCopyWhenItsMd5MatchesElseFetchesAgain() throws Exception {
      final VerticalUiController ui = cell(0).controller;
      final File kept = new File(ui.getCarouselMasterAtlasCache(), "kept");
      final byte[] keptCopy = "kept copy".getBytes("UTF-8");
      Files.write(kept.toPath(), keptCopy);
      final ImageView view = new ImageView(screen.activity);

      // With the md5 the test treats as matching the kept file, the call must leave the file bytes
      // as written and not fetch IMAGE.
      ui.checkAndLoadImage("kept", IMAGE, "3460bec82f453b37a3e6e940528defd1", view, ui.getCarouselMasterAtlasCache(), null, null, false);
      assertArrayEquals(keptCopy, Files.readAllBytes(kept.toPath()));

      // A different md5 makes the call fetch IMAGE again, overwrite the kept file and show it.
      ui.checkAndLoadImage("kept", IMAGE, IMAGE_MD5, view, ui.getCarouselMasterAtlasCache(), null, null, false);
      screen.waitForImage(view);
      assertNotNull(view.getDrawable());
      assertEquals(150, kept.length()); // the size of carousel_image.png
   }

   @Test
   public void currentPlayingCellBroadcastsItsItemUntilCleared() throws Exception {
      final VerticalViewCurrentPlayingCell cell = cell(2);
      for (View view : new View[] { cell, cell.getImageView() }) {
         Intent intent = screen.tap(view);
         assertEquals("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked", intent.getAction());
         assertEquals("web", intent.getStringExtra("action_type"));
         assertEquals("https://www.example.com/now", intent.getStringExtra("action_url"));
         assertEquals("Now playing", intent.getStringExtra("line2"));
         assertEquals("The song on air", intent.getStringExtra("line3"));
         assertEquals(IMAGE, intent.getStringExtra("img_url"));
         assertEquals(IMAGE_MD5, intent.getStringExtra("img_md5"));
         assertEquals("current_click", intent.getStringExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT"));
      }
      screen.waitForImage(cell.getImageView());
      assertNotNull(cell.getImageView().getDrawable());
      cell.clearBlockData();
      assertNull(screen.tap(cell));
   }

   @Test
   public void moreCellsOpenWeatherTrafficOrTheirOwnMenuItem() {
      Intent weather = screen.tap(cell(3));
      assertEquals(MenuActions.EVENT_WEATHER, weather.getStringExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME"));
      assertEquals("https://www.example.com/weather", weather.getStringExtra("nxt_scrn_url"));
      assertEquals("Weather", weather.getStringExtra("nxt_scrn_title"));

      Intent traffic = screen.tap(cell(4));
      assertEquals(MenuActions.TRAFFIC_NAME, traffic.getStringExtra("com.mirabex.WWKIFM.menuItemExtras"));
      assertEquals("https://www.example.com/traffic", traffic.getStringExtra("nxt_scrn_url"));

      // The general more cell sends menuItemClicked with its own item's urls, title and
      // EXTENDED_DATA, which travels as a Serializable extra.
      Intent general = screen.tap(cell(5));
      assertEquals("com.mirabex.WWKIFM.menuItemClicked", general.getAction());
      assertEquals("podcasts", general.getStringExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME"));
      assertEquals("https://www.example.com/podcasts", general.getStringExtra("nxt_scrn_url"));
      assertEquals("https://www.example.com/podcasts/feed", general.getStringExtra("src_url"));
      assertEquals("Podcasts", general.getStringExtra("nxt_scrn_title"));
      assertEquals("episodes", general.getSerializableExtra("EXTENDED_DATA"));
      assertEquals("more_click", general.getStringExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT"));
   }

   @Test
   public void moreCellIgnoresTapsUntilReadyAndAfterClearing() {
      final VerticalViewMoreCell cell = cell(5);
      // A tap is ignored while not ready, and again after clearing even when ready, so either
      // condition alone blocks the broadcast.
      cell.setReady(false);
      assertNull(screen.tap(cell));
      cell.setReady(true);
      cell.clearBlockData();
      assertNull(screen.tap(cell));
   }
}
