/*
 * Runs the assist feature as a bound and started service that hands its work to one injected
 * AssistBinder. Bound clients get that binder back from onBind. A start intent carrying a Room
 * makes the binder start, and the stop action or onDestroy make it stop. DaggerService injects the
 * binder field during onCreate, so later callbacks can use it, and any access while it is still
 * null throws.
 */
package com.brinedor.zlive.screen.assist;

import android.content.Intent;
import android.os.IBinder;

import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.brinedor.zlive.data.model.Room;

import dagger.android.DaggerService;

public final class AssistService extends DaggerService {
   /**
    * Filled by AssistService_MembersInjector, and each getter and callback throws
    * UninitializedPropertyAccessException while it is null.
    */
   public AssistBinder binder;
   public static final AssistService.Companion Companion = new AssistService.Companion(null);
   /**
    * These action strings must match the literals compared in onStartCommand.
    */
   public static final String ACTION_START = "start_assist";
   public static final String ACTION_STOP = "stop_assist";
   public static final String ARG_ROOM = "room";

   public final AssistBinder getBinder() {
      AssistBinder binder = this.binder;
      if (binder == null) {
         // This call always throws, so the next throw is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         throw null;
      }

      return binder;
   }

   public final void setBinder(AssistBinder binder) {
      this.binder = binder;
   }

   @Override
   public IBinder onBind(Intent intent) {
      AssistBinder binder = this.binder;
      if (binder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         throw null;
      }

      return binder;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      Timber.i("onCreate");
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      Timber.i(Strings.concatObject("onStartCommand: intent=", intent));
      String action = intent != null ? intent.getAction() : null;
      if (action != null) {
         // Branches on the action's hash and then confirms with equals, so an unknown action or a
         // hash collision does nothing.
         switch(action.hashCode()) {
         case -1649159866:
            if (action.equals("stop_assist")) {
               AssistBinder binder = this.binder;
               if (binder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binder");
                  throw null;
               }

               binder.stop();
            }
            break;
         case -498833178:
            if (action.equals("start_assist")) {
               // getParcelableExtra returns null when the room extra is missing, and that null is
               // passed to start unchanged.
               Room room = (Room) intent.getParcelableExtra("room");
               AssistBinder binder = this.binder;
               if (binder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binder");
                  throw null;
               }

               binder.start(room);
            }
         }
      }

      // A null intent or an unknown action still reaches the base class, whose return value sets
      // the restart behaviour.
      return super.onStartCommand(intent, flags, startId);
   }

   @Override
   public boolean onUnbind(Intent intent) {
      Timber.w("onUnbind");
      return super.onUnbind(intent);
   }

   @Override
   public void onDestroy() {
      Timber.w("onDestroy");
      AssistBinder binder = this.binder;
      if (binder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         throw null;
      }

      // The binder is stopped before the base teardown runs.
      binder.stop();
      super.onDestroy();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
