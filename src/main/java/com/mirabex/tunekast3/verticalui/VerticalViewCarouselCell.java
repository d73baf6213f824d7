/*
 * Builds a carousel tile with a rounded image, a caption box and an "n / total" counter, and turns
 * a tap into a local broadcast that describes where to navigate. Setters fill the string fields,
 * and initialize() finds the child views and installs the click listener. The listener reads those
 * fields at tap time, so values set after initialize are still sent. The view-touching methods
 * (setTitleText, setCounterText, showCaptions, clearText, clearBlockData) dereference views found
 * in initialize, so it must run first. When pauseAudio is set and a carousel controller is
 * present, a tap also pauses the playing radio or episode and records which one on the shared
 * CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.AutoEllipsizedTextView;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

/**
 * A carousel cell showing an image with a caption box and a counter.
 */
public class VerticalViewCarouselCell extends VerticalItemView {

   /**
    * These stay null until initialize() looks them up from the inflated layout.
    */
   private TextView titleView = null;
   private TextView counterView = null;
   private RoundedImageView imageView = null;
   private LinearLayout textBoxLayout = null;

   // Action set & data members
   private String url = "";
   /**
    * Only when true does a tap pause playback; clearBlockData sets it back to false.
    */
   private boolean pauseAudio = false;
   private String destType = "";
   /**
    * Sent under the "line3" extra; the setter substitutes a default string for null or empty
    * input.
    */
   private String nextScreenTitle = "";

   /**
    * Sent under the "line2" extra key.
    */
   private String line1 = "";
   private String imgUrl = "";
   /**
    * imgUrl and imgMd5 go both into the click broadcast and to the atlas cache loader.
    */
   private String imgMd5 = "";

   // data members used for loading image from cached atlas
   private String imageLogicalName = "";

   /**
    * While null, taps never pause audio and loadImageFromCache does nothing.
    */
   private CarouselBlockController carouselController = null;

   public VerticalViewCarouselCell(final Context context) {
      super(context);
   }

   public VerticalViewCarouselCell(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public VerticalViewCarouselCell(final Context context, final AttributeSet attrs,
         final int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public void initialize() {
      super.initialize();

      // The same radius rounds both the caption background and the image, so their corners match.
      final float cornerRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
      final Drawable roundedBackground =
            ColorChanger.buildRoundedDrawable(getContext(),
                                              cornerRadius,
                                              Color.WHITE,
                                              true, true, true, true);
      titleView = (AutoEllipsizedTextView) findViewById(R.id.vertical_view_carousel_title);
      // Left padding is a quarter of the radius in whole pixels, with integer division truncating;
      // for example, 26 px gives 6 px.
      titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4, 0, 0, 0);
      counterView = findViewById(R.id.vertical_view_carousel_counter);
      textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
      textBoxLayout.setBackgroundDrawable(roundedBackground);

      imageView = findViewById(R.id.vertical_view_carousel_image);
      imageView.setRadius(cornerRadius);
      imageView.setCornersEnabled(true, true, true, true);

      // Starts the title empty so nothing shows before data is bound.
      clearText();
      setClickable(true);

      // Handle click

      setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            final Intent i = new Intent();
            i.setAction("com.mirabex.WWKIFM.sliderOrCurrentMasterItemClicked");
            i.putExtra("action_type", destType);
            i.putExtra("action_url", url);
            // The analytics name is added only when an event exists and reports itself supported.
            if ((analyticsEvent != null) && analyticsEvent.supported()) {
               i.putExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
            }

            // pause whichever audio is playing and remember which one was paused
            if ((pauseAudio) && (carouselController != null)) {
               // Radio is checked first, so at most one source is paused per tap, even if both
               // report playing.
               if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
                  carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
                  // Without bound data the audio is still paused, but no record is kept of which
                  // source was paused.
                  if (getData() != null && getData().getData() != null) {
                     ((CarouselBlockData) getData().getData()).setRadioWasPaused(true);
                  }
               } else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
                  carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
                  if (getData() != null && getData().getData() != null) {
                     ((CarouselBlockData) getData().getData()).setEpisodeWasPaused(true);
                  }
               }
            }

            // These keys match those the current-playing cell sends with the same action, so one
            // receiver can handle both.
            i.putExtra("line2", line1);
            i.putExtra("line3", nextScreenTitle);
            i.putExtra("img_url", imgUrl);
            i.putExtra("img_md5", imgMd5);

            // Only receivers registered in this process through LocalBroadcastManager get this
            // intent.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
         }
      });
   }

   public void setTitleText(final String text) {
      titleView.setText(text);
   }

   public void setCounterText(final int number, final int total) {
      // For example, (2, 5) shows "2 / 5"; the values are not range-checked.
      counterView.setText(number + " / " + total);
   }

   public ImageView getImageView() {
      return imageView;
   }

   public TextView getTitleView() {
      return titleView;
   }

   public TextView getCounterView() {
      return counterView;
   }

   public LinearLayout getTextBoxLayout() {
      return textBoxLayout;
   }

   public void setUrl(final String url) {
      this.url = url;
   }

   public void setDestType(String destType) {
      this.destType = destType;
   }

   public void setLine1(String line1) {
      this.line1 = line1;
   }

   public void setNextScreenTitle(String nextScreenTitle) {
      if (TextUtils.isEmpty(nextScreenTitle)) {
         this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
      } else {
         this.nextScreenTitle = nextScreenTitle;
      }
   }

   public void setImgMd5(String imgMd5) {
      this.imgMd5 = imgMd5;
   }

   public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
   }

   /**
    * Changes the image size.
    *
    * @param w int
    * @param h int
    */
   public void setImageSize(int w, int h) {
      // Before initialize() the image view is null, so the call is silently ignored.
      if (imageView != null) {
         // The cast requires the image's parent to be a RelativeLayout; any other parent makes it
         // throw ClassCastException.
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
         params.width = w;
         params.height = h;
         imageView.setLayoutParams(params);
      }
   }

   public void setPauseAudio(boolean pauseAudio) {
      this.pauseAudio = pauseAudio;
   }

   @Override
   public void clearBlockData() {
      super.clearBlockData();
      titleView.setText("");
      counterView.setText("");
      url = "";
      destType = "";
      line1 = "";
      imgUrl = "";
      nextScreenTitle = "";
      imgMd5 = "";
      pauseAudio = false;
      // Cancels any pending Glide load and clears the drawable, so a recycled cell does not
      // briefly show the previous picture.
      Glide.with(this).clear(imageView);
   }

   public void clearText() {
      titleView.setText("");
   }

   /**
    * The carousel controller gives access to the factory and the audio service controller.
    *
    * @param carouselController CarouselBlockController
    */
   public void setCarouselController(final CarouselBlockController carouselController) {
      this.carouselController = carouselController;
   }

   public void setImageLogicalName(final String logicalName) {
      this.imageLogicalName = logicalName;
   }

   /**
    * Loads the image through the carousel master atlas cache.
    */
   public void loadImageFromCache() {
      // Both a controller and a non-empty logical name are needed; otherwise the image is not
      // loaded.
      if ((carouselController != null) && (!TextUtils.isEmpty(this.imageLogicalName))) {
         VerticalUiController verticalController = carouselController.getFactory().verticalUi();
         LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + this.imageLogicalName);
         verticalController.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView, verticalController.getCarouselMasterAtlasCache(), null, null, true);
      }
   }

   /**
    * Shows or hides the caption text box.
    *
    * @param show - boolean
    */
   public void showCaptions(final boolean show) {
      // GONE also removes the box's space from layout, unlike INVISIBLE.
      textBoxLayout.setVisibility(show ? View.VISIBLE : View.GONE);
   }
}
