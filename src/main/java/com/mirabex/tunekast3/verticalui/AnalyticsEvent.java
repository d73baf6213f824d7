/*
 * Wraps the analytics name a block gives. An empty or missing name, which optString turns into an
 * empty string, makes the event unsupported.
 */
package com.mirabex.tunekast3.verticalui;

import android.text.TextUtils;

/**
 * The analytics event that a cell's click reports; supported only when its block names one.
 */
public class AnalyticsEvent {

   private final String name;

   public AnalyticsEvent(final String name) {
      this.name = name;
   }

   public boolean supported() {
      return !TextUtils.isEmpty(name);
   }

   public String getAnalyticsEventName() {
      return name;
   }
}
