/*
 * Colours the donate button's text with the accent colour of the Colorful palette it is given.
 * ErrorItemBinder's createView passes the shared INSTANCE to ColorfulKt.colorful.
 */
package com.brinedor.zlive.widget.item;

import android.widget.Button;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class ErrorItemBinder$ErrorAnko$createView$1$1$5$1 extends Lambda implements Function2 {
   public static final ErrorItemBinder$ErrorAnko$createView$1$1$5$1 INSTANCE = new ErrorItemBinder$ErrorAnko$createView$1$1$5$1();

   @Override
   public Object invoke(Object button, Object colorful) {
      // The untyped Function2 entry casts both arguments and returns Unit.INSTANCE, so an argument
      // of the wrong type fails with ClassCastException.
      invoke((Button) button, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(Button button, Colorful colorful) {
      button.setTextColor(colorful.getAccent());
   }

   ErrorItemBinder$ErrorAnko$createView$1$1$5$1() {
      // super(2) sets the lambda's arity to two parameters, the button and the palette.
      super(2);
   }
}
