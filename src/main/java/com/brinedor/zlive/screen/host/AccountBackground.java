/*
 * Colors the account row's background from a Colorful theme. It is a two-argument lambda singleton
 * that AccountEntryAnko passes to ColorfulKt.colorful.
 */
package com.brinedor.zlive.screen.host;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

import org.jetbrains.anko._LinearLayout;

final class AccountBackground extends Lambda implements Function2 {

   public static final AccountBackground INSTANCE = new AccountBackground();

   AccountBackground() {
      super(2);
   }

   /**
    * Casts both arguments, so anything other than a _LinearLayout and a Colorful fails here with
    * ClassCastException; Unit is returned because Function2 must return an object.
    */
   @Override
   public Object invoke(Object layout, Object colorful) {
      this.invoke((_LinearLayout) layout, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(_LinearLayout layout, Colorful colorful) {
      // dark grey (0xFF333333) on the white theme, the primary color otherwise
      layout.setBackgroundColor(Intrinsics.areEqual(colorful.getName(), "white") ? (int) 4281545523L : colorful.getPrimary());
   }
}
