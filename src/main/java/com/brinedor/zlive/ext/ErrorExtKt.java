/*
 * Runs an action and swallows any Throwable it raises, Errors included, logging it as a warning
 * instead.
 */
package com.brinedor.zlive.ext;

import kotlin.jvm.functions.Function0;
import timber.log.Timber;

import kotlin.Unit;

public final class ErrorExtKt {
   public static final void safe(Function0<Unit> action) {
      try {
         action.invoke();
      } catch (Throwable e) {
         Timber.w(e, "ignore error", new Object[0]);
      }

   }
}
