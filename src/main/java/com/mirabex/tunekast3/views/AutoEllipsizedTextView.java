/*
 * Forces single-line display with end truncation, so a long text ends in an ellipsis instead of
 * wrapping. Only the XML-inflation constructor exists.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that ends a text too long for it with an ellipsis.
 */
public class AutoEllipsizedTextView extends TextView {

   public AutoEllipsizedTextView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      setSingleLine(true);
      setEllipsize(TextUtils.TruncateAt.END);
   }
}
