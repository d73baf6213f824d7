/*
 * Walks the blocks array of the app's data and adds one cell per item to the vertical list.
 * Carousel blocks are handed to a CarouselBlockController. Current blocks get playing cells whose
 * image Glide loads. Every other block type gets more cells. All cells come from createCell, which
 * gives each one a local id encoding its list position and item type.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.utils.GlideApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the vertical list's cells from the blocks of the app's data.
 */
public class BlockFactory {

   // A local id is the cell's place in the list times this, plus its item type.
   private static final int LOCAL_ID_STEP = 1000;

   private final VerticalUiController verticalUi;

   public BlockFactory(final VerticalUiController verticalUi) {
      this.verticalUi = verticalUi;
   }

   /**
    * Recovers the item type from a local id: 3002 gives type 2. This holds only while item types
    * stay below 1000.
    */
   public static int getItemTypeFromLocalId(final int localId) {
      return localId % LOCAL_ID_STEP;
   }

   public MainActivity getMainActivity() {
      return verticalUi.getMainActivity();
   }

   public VerticalUiController verticalUi() {
      return verticalUi;
   }

   public void build(final JSONArray blocks, final ViewGroup list) {
      for (int b = 0; b < blocks.length(); b++) {
         final JSONObject block = blocks.optJSONObject(b);
         final String type = block.optString("type");
         // A carousel block fills its own items with one shared CarouselBlockData, so the item
         // loop below is skipped for it.
         if ("carousel".equals(type)) {
            new CarouselBlockController(this, block).fill(list);
            continue;
         }
         final JSONArray items = block.optJSONArray("items");
         for (int n = 0; n < items.length(); n++) {
            final JSONObject item = items.optJSONObject(n);
            // Any block type other than carousel and current falls through to the more cell.
            if ("current".equals(type)) {
               final VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) createCell(
                     R.layout.vertical_view_current_playing_cell, list, block, item, null);
               final CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem = CurrentMasterFactory.create(item);
               cell.setDisplayableItem(displayableItem);
               // The image loads straight from the item's img_url through Glide; the cached MD5
               // path used by carousels is not involved.
               GlideApp.with(cell).load(displayableItem.playDisplayableGetCellImageUrl()).into(cell.getImageView());
            } else {
               final VerticalViewMoreCell cell = (VerticalViewMoreCell) createCell(
                     R.layout.vertical_view_more_cell, list, block, item, null);
               cell.setUrl(item.optString("url"));
               cell.setSrcUrl(item.optString("src_url"));
               cell.setDestType(item.optString("dest_type"));
               cell.setLine1(item.optString("line1"));
               cell.setLine2(item.optString("line2"));
               cell.setNextScreenTitle(item.optString("next_screen_title"));
               // Extended data is set only when the key exists, so cells without it keep their
               // default.
               if (item.has("extended_data")) {
                  cell.setExtendedData(item.optString("extended_data"));
               }
               // Marked ready only after all of its fields are set.
               cell.setReady(true);
            }
         }
      }
   }

   /**
    * Inflates a cell into the list and hands it its controller, data and analytics event.
    */
   VerticalItemView createCell(final int layout, final ViewGroup list, final JSONObject block,
         final JSONObject item, final Object blockData) {
      // Inflated with the list as parent for its layout params but not attached, so the list's
      // child count still excludes this cell when its id is computed below.
      final VerticalItemView cell = (VerticalItemView) LayoutInflater.from(list.getContext()).inflate(layout, list, false);
      cell.controller = verticalUi;
      // The child count before adding is this cell's position. For example, the third cell added
      // with item_type 2 gets 2*1000+2 = 2002; a missing item_type counts as 0.
      cell.data = new VerticalItemData(list.getChildCount() * LOCAL_ID_STEP + item.optInt("item_type"), blockData);
      cell.analyticsEvent = new AnalyticsEvent(block.optString("analytics"));
      // Runs after controller, data and analytics event are set but before the cell joins the
      // list, so initialize can use all three.
      cell.initialize();
      list.addView(cell);
      return cell;
   }
}
