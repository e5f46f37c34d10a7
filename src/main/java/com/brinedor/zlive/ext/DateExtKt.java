/*
 * Formats dates as year-month-day text through one shared formatter built with the device's
 * default locale, turning a null date into an empty string. The getter returns that same instance,
 * so changing it changes toSimplify's output.
 */
package com.brinedor.zlive.ext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateExtKt {
   private static final SimpleDateFormat FORMATOR_SIMPLIFY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

   public static final String toSimplify(Date $this$toSimplify) {
      return $this$toSimplify == null?"":FORMATOR_SIMPLIFY.format($this$toSimplify);
   }

   public static final SimpleDateFormat getFORMATOR_SIMPLIFY() {
      return FORMATOR_SIMPLIFY;
   }
}
