/*
 * Sets a TextView's color from a Colorful theme, as a two-argument lambda singleton. The color is
 * the fixed value -1 when the theme's name equals "white", otherwise getTextPrimaryTitle;
 * AccountEntryAnko applies it to the nickname label.
 */
package com.brinedor.zlive.screen.host;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class AccountTextColor extends Lambda implements Function2 {

   public static final AccountTextColor INSTANCE = new AccountTextColor();

   AccountTextColor() {
      super(2);
   }

   @Override
   public Object invoke(Object view, Object colorful) {
      this.invoke((TextView) view, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(TextView view, Colorful colorful) {
      view.setTextColor(Intrinsics.areEqual(colorful.getName(), "white") ? -1 : colorful.getTextPrimaryTitle());
   }
}
