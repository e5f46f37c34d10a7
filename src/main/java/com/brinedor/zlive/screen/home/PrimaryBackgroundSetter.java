/*
 * A Colorful callback that paints an Anko _LinearLayout background with the theme's primary
 * colour; HomeAnko applies it to the appbar. Its Object overload casts both arguments and returns
 * Unit, as Function2 requires.
 */
package com.brinedor.zlive.screen.home;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

import org.jetbrains.anko._LinearLayout;

final class PrimaryBackgroundSetter extends Lambda implements Function2 {
   public static final PrimaryBackgroundSetter INSTANCE = new PrimaryBackgroundSetter();

   public final void invoke(_LinearLayout $this$colorful, Colorful it) {
      $this$colorful.setBackgroundColor(it.getPrimary());
   }

   PrimaryBackgroundSetter() {
      super(2);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((_LinearLayout) p1, (Colorful) p2);
      return Unit.INSTANCE;
   }

}
