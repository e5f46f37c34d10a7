/*
 * Schedules Kotlin actions on Android message loops: a shared main-Looper Handler runs work on the
 * UI thread, delay posts to a given Handler after a timeout in milliseconds, and idle waits until
 * the calling thread's queue has nothing pending.
 */
package com.brinedor.zlive.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class HandlerExtKt {
   private static final Handler uiHandler = new Handler(Looper.getMainLooper());

   public static final Handler getUiHandler() {
      return uiHandler;
   }

   public static final void ui(final Function0<Unit> action) {
      // Compares loopers, so a call already on the main thread runs synchronously instead of
      // waiting behind queued messages.
      if(Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
         action.invoke();
      } else {
         uiHandler.post(new Runnable() {
            public final void run() {
               action.invoke();
            }
         });
      }

   }

   public static final void delay(Handler $this$delay, long timeout, final Function0<Unit> action) {
      $this$delay.postDelayed(new Runnable() {
         public final void run() {
            action.invoke();
         }
      }, timeout);
   }

   public static final void idle(final Function0<Unit> action) {
      // Looper.myQueue needs the calling thread to have a Looper, and the action later runs on
      // that thread, not necessarily the main one.
      MessageQueue queue = Looper.myQueue();
      queue.addIdleHandler(new MessageQueue.IdleHandler() {
         public final boolean queueIdle() {
            action.invoke();
            // run once, then drop this idle handler
            return false;
         }
      });
   }
}
