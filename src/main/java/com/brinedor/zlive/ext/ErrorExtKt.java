package com.brinedor.zlive.ext;

import com.brinedor.zlive.Function0;
import com.brinedor.zlive.Logger2;

import kotlin.Unit;

public final class ErrorExtKt {
   /**
    * Swallows every Throwable, Errors included, and only logs it as a warning.
    */
   public static final void safe(Function0<Unit> action) {
      try {
         action.invoke();
      } catch (Throwable e) {
         Logger2.w(e, "ignore error", new Object[0]);
      }

   }
}
