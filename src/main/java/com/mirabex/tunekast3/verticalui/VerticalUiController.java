/*
 * Shared by all cells of the vertical list. It holds the main activity, the screen calculations
 * and a cache folder for carousel images. checkAndLoadImage compares a kept file's MD5 with the
 * expected one and fetches the image into the cache when they differ. Glide then shows the file,
 * with the display posted back through a main-looper Handler. Background loads run one at a time
 * on a single-thread executor.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.utils.GlideApp;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * What the vertical list's cells share: the screen's calculations, the main activity and the
 * carousel's image cache.
 */
public class VerticalUiController {

   private final MainActivity mainActivity;
   private final UiCalculations calculations;
   private final File carouselMasterAtlasCache;
   /**
    * Background loads run in the order they were submitted, one after another, on a single thread.
    */
   private final Executor loader = Executors.newSingleThreadExecutor();
   private final Handler handler = new Handler(Looper.getMainLooper());

   public VerticalUiController(final MainActivity mainActivity, final UiCalculations calculations) {
      this.mainActivity = mainActivity;
      this.calculations = calculations;
      carouselMasterAtlasCache = new File(mainActivity.getCacheDir(), "carousel_master_atlas");
      // The folder is created once, at construction, so later writes of cached images find it in
      // place.
      carouselMasterAtlasCache.mkdirs();
   }

   public UiCalculations getCalculations() {
      return calculations;
   }

   public MainActivity getMainActivity() {
      return mainActivity;
   }

   /**
    * The folder that keeps the carousel's images, each under its logical name.
    */
   public File getCarouselMasterAtlasCache() {
      return carouselMasterAtlasCache;
   }

   /**
    * Shows the image kept under logicalName in the cache when its MD5 is md5; else fetches url into
    * the cache first, then shows it. The placeholder, when not null, shows until then, and the
    * error drawable, when not null, shows if the fetch fails. With inBackground the check and the
    * fetch run off the calling thread.
    */
   public void checkAndLoadImage(final String logicalName, final String url, final String md5,
         final ImageView imageView, final File cache, final Drawable placeholder,
         final Drawable error, final boolean inBackground) {
      // The file is named by the logical name alone, so items that share a logical name share one
      // cached file.
      final File kept = new File(cache, logicalName);
      if (placeholder != null) {
         // The placeholder is set on the calling thread before any checking or fetching starts.
         imageView.setImageDrawable(placeholder);
      }
      final Runnable load = new Runnable() {
         @Override
         public void run() {
            final boolean cached = ensureCached(url, md5, kept);
            // The view update is always posted to the main handler. It therefore runs in a later
            // main-loop pass even when the load itself ran on the calling thread.
            handler.post(new Runnable() {
               @Override
               public void run() {
                  if (cached) {
                     GlideApp.with(imageView).load(Uri.fromFile(kept).toString()).into(imageView);
                  } else if (error != null) {
                     imageView.setImageDrawable(error);
                  }
               }
            });
         }
      };
      // Without inBackground, the MD5 check and any fetch block the calling thread.
      if (inBackground) {
         loader.execute(load);
      } else {
         load.run();
      }
   }

   private boolean ensureCached(final String url, final String md5, final File kept) {
      try {
         // %032x renders the digest as 32 hex digits with leading zeros kept. The comparison
         // ignores case, so an uppercase md5 matches too.
         if (kept.exists() && md5.equalsIgnoreCase(String.format("%032x",
               new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(kept.toPath())))))) {
            return true;
         }
         // URLs starting with http are opened over the network. Anything else is parsed as a URI
         // and opened through the activity's content resolver.
         try (InputStream in = url.startsWith("http") ? new URL(url).openStream()
               : mainActivity.getContentResolver().openInputStream(Uri.parse(url))) {
            // REPLACE_EXISTING overwrites a kept file whose MD5 did not match.
            Files.copy(in, kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
         }
         // A fresh download counts as cached without its MD5 being checked again.
         return true;
      } catch (IOException | GeneralSecurityException e) {
         // A failed read, digest or fetch returns false, which leads to the error drawable being
         // shown.
         return false;
      }
   }
}
