/*
 * Defines a media player abstraction that plays URLs, keeps a video size rectangle and an optional
 * PlayerView, and sends player events to a set of PlayerCallback listeners. DefaultImpls holds
 * shared method bodies that take the player as their first argument: each notify method walks
 * getCallbacks, while notifyVideoSizeChanged defers its work to an idle handler on the calling
 * thread's queue. The PlayerView is itself registered as a callback, so updatePlayerView and
 * destroyView keep the view reference and the listener set in step.
 */
package com.brinedor.zlive.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.widget.PlayerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;

public interface Playback {
   float VOLUME_DUCK = 0.2F;
   float VOLUME_NORMAL = 1.0F;
   int CROP_MODE_ZOOM = 1;
   int CROP_MODE_FIT = 2;
   int CROP_MODE_CROP = 3;
   /**
    * FLAG_AUDIO and FLAG_VIDEO are distinct bits, 1 and 2, so OR-ing both gives 3 without overlap.
    */
   int FLAG_AUDIO = 1;
   int FLAG_VIDEO = 2;
   /**
    * Companion repeats the constants and exposes one instance created in its static initializer.
    */
   Playback.Companion COMPANION = Playback.Companion.$$INSTANCE;

   String getName();

   void start();

   void prepare(String url, int flags);

   void seekTo(long position);

   void stop();

   void release();

   void setMute(boolean mute);

   boolean isPlaying();

   void play(String url);

   Handler getHandler();

   PlayerView getPlayerView();

   void setPlayerView(PlayerView playerView);

   Rect getVideoSize();

   void reset();

   void registerListener(PlayerCallback listener);

   void notifyVideoReady();

   void notifyVideoRendered();

   void notifyVideoSizeChanged(int width, int height);

   void unregisterListener(PlayerCallback listener);

   void notifyVideoEnd();

   void notifyVideoMessage(String message);

   void notifyVideoError(Throwable error, int code);

   void notifyVideoBuffering();

   void setDebugView(TextView debugView);

   void switchTo(String url);

   Set<PlayerCallback> getCallbacks();

   void updatePlayerView(PlayerView playerView);

   View createView(Context context);

   void destroyView();

   void setCropMode(int mode);

   /**
    * Source retention means the annotation is dropped at compile time and cannot be seen at
    * runtime.
    */
   @Retention(RetentionPolicy.SOURCE)
   @interface CropMode {
   }

   public static final class Companion {
      static final Playback.Companion $$INSTANCE;
      public static final float VOLUME_DUCK = 0.2F;
      public static final float VOLUME_NORMAL = 1.0F;
      public static final int CROP_MODE_ZOOM = 1;
      public static final int CROP_MODE_FIT = 2;
      public static final int CROP_MODE_CROP = 3;
      public static final int FLAG_AUDIO = 1;
      public static final int FLAG_VIDEO = 2;

      static {
         Playback.Companion instance = new Playback.Companion();
         $$INSTANCE = instance;
      }

      private Companion() {
      }
   }

   public static final class DefaultImpls {
      /**
       * Resets the view, then sets the size to 1920x1080 rather than to an empty rectangle and
       * announces it through notifyVideoSizeChanged.
       */
      public static void reset(Playback $this) {
         PlayerView playerView = $this.getPlayerView();
         if(playerView != null) {
            playerView.reset();
         }

         Rect videoSize = $this.getVideoSize();
         // Setting the rectangle here means getVideoSize reads 1920x1080 at once, before the
         // deferred notification runs and sets the same values again.
         videoSize.set(0, 0, 1920, 1080);
         $this.notifyVideoSizeChanged($this.getVideoSize().width(), $this.getVideoSize().height());
      }

      /**
       * getCallbacks is a Set, so adding a listener that is already registered leaves a single
       * entry.
       */
      public static void registerListener(Playback $this, PlayerCallback listener) {
         String message = Strings.concatObject("registerListener: ", listener);
         Timber.i(message);
         $this.getCallbacks().add(listener);
      }

      /**
       * Logs at once but applies the size later: the rectangle, the view and every callback are
       * updated only when the calling thread's queue goes idle, using the width and height
       * captured now. The caller must run on a Looper thread for Looper.myQueue to work.
       */
      public static void notifyVideoSizeChanged(final Playback $this, final int width, final int height) {
         Timber.i("notifyVideoSizeChanged: width=" + width + ", height=" + height);
         // apply the new size once the message queue is idle
         Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public final boolean queueIdle() {
               // The stored rectangle is updated first, so a callback that reads getVideoSize sees
               // the new size.
               $this.getVideoSize().set(0, 0, width, height);
               PlayerView playerView = $this.getPlayerView();
               if(playerView != null) {
                  playerView.onVideoSizeChanged(width, height);
               }

               // After updatePlayerView the view is also in getCallbacks, so it receives
               // onVideoSizeChanged twice: once directly above and once in this loop.
               Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

               while(iterator.hasNext()) {
                  PlayerCallback playerCallback = iterator.next();
                  playerCallback.onVideoSizeChanged(width, height);
               }

               // Returning false removes this idle handler after one run, so each call produces
               // one update.
               return false;
            }
         });
      }

      /**
       * This method and the notify methods below share one pattern: the matching PlayerCallback
       * method runs on every registered listener, in set iteration order and synchronously on the
       * caller's thread.
       */
      public static void notifyVideoRendered(Playback $this) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoRendered();
         }

      }

      public static void notifyVideoMessage(Playback $this, String message) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoMessage(message);
         }

      }

      public static void notifyVideoReady(Playback $this) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoReady();
         }

      }

      public static void notifyVideoEnd(Playback $this) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoEnd();
         }

      }

      /**
       * The error and code reach each listener unchanged; nothing is logged here.
       */
      public static void notifyVideoError(Playback $this, Throwable error, int code) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoError(error, code);
         }

      }

      public static void notifyVideoBuffering(Playback $this) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback playerCallback = iterator.next();
            playerCallback.onVideoBuffering();
         }

      }

      /**
       * Has no logic of its own, so switching behaves exactly like play(url) unless an
       * implementation overrides it.
       */
      public static void switchTo(Playback $this, String url) {
         $this.play(url);
      }

      private static void invokeCallback(Playback $this, Function1<? super PlayerCallback, Unit> action) {
         Iterator<PlayerCallback> iterator = $this.getCallbacks().iterator();

         while(iterator.hasNext()) {
            PlayerCallback listener = iterator.next();
            action.invoke(listener);
         }

      }

      /**
       * Removing a listener that was never registered leaves the set unchanged.
       */
      public static void unregisterListener(Playback $this, PlayerCallback listener) {
         String message = Strings.concatObject("unregisterListener: ", listener);
         Timber.i(message);
         $this.getCallbacks().remove(listener);
      }

      /**
       * Does nothing when the same view is passed again, so it is neither re-registered nor
       * resized. Otherwise the old view stops getting callbacks, the new one is stored, given the
       * current size and then registered.
       */
      public static void updatePlayerView(Playback $this, PlayerView playerView) {
         String message = Strings.concatObject("updatePlayerView: ", playerView);
         Timber.i(message);
         if(!Intrinsics.areEqual($this.getPlayerView(), playerView)) {
            PlayerView oldPlayerView = $this.getPlayerView();
            if(oldPlayerView != null) {
               $this.unregisterListener(oldPlayerView);
            }

            $this.setPlayerView(playerView);
            // Rect.isEmpty is true when width or height is not positive, so a 0x0 size is not
            // pushed to the new view, while the reset size 1920x1080 is.
            if(!$this.getVideoSize().isEmpty()) {
               playerView.onVideoSizeChanged($this.getVideoSize().width(), $this.getVideoSize().height());
            }

            // Registered last, so the view gets the size directly before it joins the callback
            // set.
            $this.registerListener(playerView);
         }

      }

      /**
       * Unregisters the current view from getCallbacks and clears the reference.
       */
      public static void destroyView(Playback $this) {
         PlayerView playerView = $this.getPlayerView();
         if(playerView != null) {
            $this.unregisterListener(playerView);
         }

         // Cleared after unregistering, so a later updatePlayerView finds no old view to
         // unregister.
         $this.setPlayerView(null);
      }

      /**
       * Only forwards the mode: with no view attached it is dropped and not stored for a later
       * view.
       */
      public static void setCropMode(Playback $this, int mode) {
         Timber.i("setCropMode: " + mode);
         PlayerView playerView = $this.getPlayerView();
         if(playerView != null) {
            playerView.setCropMode(mode);
         }

      }
   }
}
