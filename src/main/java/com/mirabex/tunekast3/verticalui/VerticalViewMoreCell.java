/*
 * Turns a tap on a "more" tile into a menu-item broadcast, choosing the target from the item type
 * of the bound data. Two item types open fixed weather or traffic screens, whose URLs come from
 * the station profile. Any other type, including when no data is bound, forwards the cell's own
 * destType, url, srcUrl, line1 and any extended data. Taps are ignored until setReady(true), and
 * clearBlockData drops that flag, so a recycled cell stays inert until it is populated and marked
 * ready again.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.ui.MenuActions;

import java.io.Serializable;

/**
 * A "more" cell that broadcasts a menu item click, optionally with extended data.
 */
public class VerticalViewMoreCell extends VerticalItemView {

   private String url = "";
   private String srcUrl = "";
   private String destType = "";
   private String line1 = "";
   private String line2 = "";
   private String imgUrl = "";
   private String imgMd5 = "";
   private String nextScreenTitle = "";
   /**
    * Gate checked on every tap; false means the click listener sends nothing.
    */
   private boolean isReady = false;
   /**
    * Added to the generic broadcast only when non-null, as a Serializable extra under
    * "EXTENDED_DATA".
    */
   private Serializable extendedData;

   public VerticalViewMoreCell(final Context context) {
      super(context);
   }

   public VerticalViewMoreCell(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public VerticalViewMoreCell(final Context context, final AttributeSet attrs,
         final int defStyle) {
      super(context, attrs, defStyle);
   }

   /**
    * This sets the extended data, sent with the click broadcast when present.
    *
    * @param extendedData Serializable
    */
   public void setExtendedData(final Serializable extendedData) {
      this.extendedData = extendedData;
   }

   /**
    * This returns the extended data if present
    *
    * @return Serializable
    */
   public Serializable getExtendedData() {
      return this.extendedData;
   }

   /**
    * This returns the url tied to this cell.
    *
    * @return String
    */
   public String getUrl() {
      return url;
   }

   @Override
   public void initialize() {
      super.initialize();
      // Handle click
      setClickable(true);
      setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (isReady) {
               // item type 12 opens weather, 13 opens traffic
               if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
                  final Intent i = new Intent();
                  i.setAction("com.mirabex.WWKIFM.menuItemClicked");
                  i.putExtra("com.mirabex.WWKIFM.USE_NAME", true);
                  // For weather and traffic, the menu name and app reference are fixed constants
                  // instead of destType.
                  i.putExtra("com.mirabex.WWKIFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                  i.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                  // The URL comes from the station profile rather than the cell's url field, and
                  // the title comes from nextScreenTitle.
                  i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                  i.putExtra("nxt_scrn_title", nextScreenTitle);
                  if ((analyticsEvent != null) && analyticsEvent.supported()) {
                     i.putExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                  }
                  LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
               } else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
                  final Intent i = new Intent();
                  i.setAction("com.mirabex.WWKIFM.menuItemClicked");
                  i.putExtra("com.mirabex.WWKIFM.USE_NAME", true);
                  i.putExtra("com.mirabex.WWKIFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                  i.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                  i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                  i.putExtra("nxt_scrn_title", nextScreenTitle);
                  if ((analyticsEvent != null) && analyticsEvent.supported()) {
                     i.putExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                  }
                  LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
               } else {
                  final Intent i = new Intent();
                  i.setAction("com.mirabex.WWKIFM.menuItemClicked");
                  i.putExtra("com.mirabex.WWKIFM.USE_NAME", true);
                  // In this branch destType serves as both the menu name and the app reference
                  // name.
                  i.putExtra("com.mirabex.WWKIFM.menuItemExtras", destType);
                  i.putExtra("com.mirabex.WWKIFM.EXTRA_APP_REF_NAME", destType);
                  i.putExtra("nxt_scrn_url", url);
                  i.putExtra("src_url", srcUrl);
                  // Here the title comes from line1, not nextScreenTitle, and url is also sent a
                  // second time under "view_type".
                  i.putExtra("nxt_scrn_title", line1);
                  i.putExtra("view_type", url);
                  if ((analyticsEvent != null) && analyticsEvent.supported()) {
                     i.putExtra("com.mirabex.WWKIFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                  }
                  // Only the generic branch forwards extended data; the weather and traffic
                  // broadcasts never carry it.
                  if (extendedData != null) {
                     i.putExtra("EXTENDED_DATA", extendedData);
                  }
                  LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
               }
            }
         }
      });
   }

   public void setReady(boolean ready) {
      isReady = ready;
   }

   public void setNextScreenTitle(String nextScreenTitle) {
      this.nextScreenTitle = nextScreenTitle;
   }

   public void setSrcUrl(String srcUrl) {
      this.srcUrl = srcUrl;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getDestType() {
      return destType;
   }

   public void setDestType(String destType) {
      this.destType = destType;
   }

   public String getLine1() {
      return line1;
   }

   public void setLine1(String line1) {
      this.line1 = line1;
   }

   public String getLine2() {
      return line2;
   }

   public void setLine2(String line2) {
      this.line2 = line2;
   }

   public String getImgMd5() {
      return imgMd5;
   }

   public void setImgMd5(String imgMd5) {
      this.imgMd5 = imgMd5;
   }

   public String getImgUrl() {
      return imgUrl;
   }

   public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
   }

   @Override
   public void clearBlockData() {
      super.clearBlockData();
      // Clearing isReady makes a reused cell ignore taps until it is repopulated and
      // setReady(true) is called.
      isReady = false;
      url = "";
      srcUrl = "";
      destType = "";
      line1 = "";
      line2 = "";
      imgUrl = "";
      imgMd5 = "";
      extendedData = null;
   }
}
