/*
 * Creates one carousel cell per item of a carousel block through the factory's createCell. All of
 * them receive this block's single CarouselBlockData, so they share its paused-audio state. Each
 * cell gets this controller, its texts, its destination, its image fields and the block's
 * pause_audio flag, then loads its image from the cache.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.ViewGroup;

import com.mirabex.tunekast3.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the cells of one carousel block from its items.
 */
public class CarouselBlockController {

   private final BlockFactory factory;
   private final JSONObject block;
   private final CarouselBlockData blockData = new CarouselBlockData();

   public CarouselBlockController(final BlockFactory factory, final JSONObject block) {
      this.factory = factory;
      this.block = block;
   }

   public BlockFactory getFactory() {
      return factory;
   }

   public void fill(final ViewGroup list) {
      final JSONArray items = block.optJSONArray("items");
      for (int n = 0; n < items.length(); n++) {
         final JSONObject item = items.optJSONObject(n);
         final VerticalViewCarouselCell cell = (VerticalViewCarouselCell) factory.createCell(
               R.layout.vertical_view_carousel_cell, list, block, item, blockData);
         cell.setCarouselController(this);
         cell.setTitleText(item.optString("title"));
         // The counter is one-based: the first of three items shows 1 of 3.
         cell.setCounterText(n + 1, items.length());
         cell.setUrl(item.optString("url"));
         cell.setDestType(item.optString("dest_type"));
         cell.setLine1(item.optString("line1"));
         cell.setNextScreenTitle(item.optString("next_screen_title"));
         cell.setImgUrl(item.optString("img_url"));
         cell.setImgMd5(item.optString("img_md5"));
         cell.setImageLogicalName(item.optString("logical_name"));
         // pause_audio belongs to the block and is read again for each item; a missing key gives
         // false.
         cell.setPauseAudio(block.optBoolean("pause_audio"));
         cell.loadImageFromCache();
      }
   }
}
