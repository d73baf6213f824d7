/*
 * Clips every draw to a rounded rectangle the size of the view. setRadius and setCornersEnabled
 * store the shape and invalidate, so the next onDraw rebuilds the path. By default no corner is
 * enabled and the radius is 0, so the clip is the plain rectangle.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/**
 * An ImageView whose image is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {

   private final Path clip = new Path();
   private float radius = 0;
   private boolean[] corners = new boolean[4];

   public RoundedImageView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public void setRadius(final float radius) {
      this.radius = radius;
      invalidate();
   }

   public void setCornersEnabled(final boolean topLeft, final boolean topRight,
         final boolean bottomRight, final boolean bottomLeft) {
      corners = new boolean[] { topLeft, topRight, bottomRight, bottomLeft };
      invalidate();
   }

   @Override
   protected void onDraw(final Canvas canvas) {
      // The path is reset and rebuilt on every draw, so the clip follows the current size, radius
      // and corners.
      clip.reset();
      clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), ColorChanger.cornerRadii(radius, corners),
            Path.Direction.CW);
      // Clipping before super.onDraw makes the image itself draw inside the rounded shape.
      canvas.clipPath(clip);
      super.onDraw(canvas);
   }
}
