/*
 * Sets a text view's colour to a theme's textBodySubtitle; DanmuItemBinder passes the single
 * INSTANCE to ColorfulKt.colorful for each message view.
 */
package com.brinedor.zlive.widget.item;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class DanmuMsgColorizer extends Lambda implements Function2 {
   public static final DanmuMsgColorizer INSTANCE = new DanmuMsgColorizer();

   @Override
   public Object invoke(Object p1, Object p2) {
      // Casts the arguments to text view and theme, then returns Unit.
      this.invoke((TextView)p1, (Colorful)p2);
      return Unit.INSTANCE;
   }

   public final void invoke(TextView receiver, Colorful it) {
      receiver.setTextColor(it.getTextBodySubtitle());
   }

   DanmuMsgColorizer() {
      super(2);
   }
}
