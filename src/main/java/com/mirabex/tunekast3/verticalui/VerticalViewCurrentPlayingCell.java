/*
 * Shows the artwork of the currently playing item in a rounded image and, when tapped, broadcasts
 * that item's navigation details. Every extra is read from the displayable item at tap time, so
 * the most recently set item is the one sent. While no item is set, taps do nothing. One listener
 * is attached to both the cell and the image, so tapping either sends the same broadcast.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {

   private RoundedImageView imageView = null;
   /**
    * Becomes null again in clearBlockData, which makes taps do nothing until a new item is set.
    */
   private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem = null;

   public VerticalViewCurrentPlayingCell(final Context context) {
      super(context);
   }

   public VerticalViewCurrentPlayingCell(final Context context, final AttributeSet attrs,
         final int defStyle) {
      super(context, attrs, defStyle);
   }

   public VerticalViewCurrentPlayingCell(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public void setDisplayableItem(final CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
      this.displayableItem = displayableItem;
   }

   @Override
   public void initialize() {
      super.initialize();
      imageView = findViewById(R.id.currentMasterImageView);
      imageView.setClickable(true);
      float cornerRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
      imageView.setRadius(cornerRadius);
      imageView.setCornersEnabled(true, true, true, true);
      setClickable(true);
      View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (displayableItem != null) {
               final Intent i = new Intent();
               i.setAction("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked");

               // These extra keys match the carousel cell's broadcast, so one receiver of this
               // action can handle both.
               i.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
               i.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
               i.putExtra("line2", displayableItem.playDisplayableGetTitle());
               i.putExtra("line3", displayableItem.playDisplayableGetDescription());
               i.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
               i.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());
               if ((analyticsEvent != null) && analyticsEvent.supported()) {
                  i.putExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
               }

               LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            }
         }
      };
      setOnClickListener(listener);
      // The image is itself clickable and would consume its own touches, so it needs the listener
      // too.
      imageView.setOnClickListener(listener);
   }

   public ImageView getImageView() {
      return imageView;
   }

   @Override
   public void clearBlockData() {
      super.clearBlockData();
      displayableItem = null;
   }
}
