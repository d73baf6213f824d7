/*
 * Adapts one JSON item of the app's data to the interface the current playing cell reads. Each
 * getter reads its key from the item when called, not at creation, so it always reflects the
 * JSONObject's current contents.
 */
package com.mirabex.tunekast3.controllers;

import org.json.JSONObject;

/**
 * Makes the items that the current playing cell shows.
 */
public class CurrentMasterFactory {

   /**
    * What the current playing cell shows of an item, and where a click on it leads.
    */
   public interface CurrentPlayingDisplayableItem {
      /**
       * The destination type used when the cell is clicked, read from dest_type.
       */
      String playDisplayableGetCellAtmType();

      String playDisplayableGetCellAtmUrl();

      String playDisplayableGetTitle();

      String playDisplayableGetDescription();

      String playDisplayableGetCellImageUrl();

      String playDisplayableGetCellImageMd5();
   }

   /**
    * The current playing item of the app's data.
    */
   public static CurrentPlayingDisplayableItem create(final JSONObject item) {
      // optString turns a missing key into an empty string, so none of these getters returns null
      // for an absent field.
      return new CurrentPlayingDisplayableItem() {
         @Override
         public String playDisplayableGetCellAtmType() {
            return item.optString("dest_type");
         }

         @Override
         public String playDisplayableGetCellAtmUrl() {
            return item.optString("url");
         }

         @Override
         public String playDisplayableGetTitle() {
            return item.optString("title");
         }

         @Override
         public String playDisplayableGetDescription() {
            return item.optString("description");
         }

         @Override
         public String playDisplayableGetCellImageUrl() {
            return item.optString("img_url");
         }

         @Override
         public String playDisplayableGetCellImageMd5() {
            return item.optString("img_md5");
         }
      };
   }
}
