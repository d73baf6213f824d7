/*
 * Base RelativeLayout for the vertical list's cells, with the three usual view constructors.
 * BlockFactory writes the protected fields directly after inflation, so they stay null in any cell
 * not made through createCell.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the vertical list's cells. BlockFactory hands each cell its controller, data and
 * analytics event, then calls initialize.
 */
public class VerticalItemView extends RelativeLayout {

   protected VerticalUiController controller = null;
   protected VerticalItemData data = null;
   protected AnalyticsEvent analyticsEvent = null;

   public VerticalItemView(final Context context) {
      super(context);
   }

   public VerticalItemView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public VerticalItemView(final Context context, final AttributeSet attrs,
         final int defStyle) {
      super(context, attrs, defStyle);
   }

   public VerticalItemData getData() {
      return data;
   }

   /**
    * Cells look up their views and set their listeners here.
    */
   public void initialize() {
   }

   /**
    * Drops the whole item data, local id included, so getData returns null afterwards.
    */
   public void clearBlockData() {
      data = null;
   }
}
