/*
 * Shared by every cell of one carousel block. Both flags start false and are package-visible, and
 * the setters change them.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * The state of one carousel block: which audio a click on its cells paused.
 */
public class CarouselBlockData {

   boolean radioWasPaused = false;
   boolean episodeWasPaused = false;

   public void setRadioWasPaused(final boolean radioWasPaused) {
      this.radioWasPaused = radioWasPaused;
   }

   public void setEpisodeWasPaused(final boolean episodeWasPaused) {
      this.episodeWasPaused = episodeWasPaused;
   }
}
