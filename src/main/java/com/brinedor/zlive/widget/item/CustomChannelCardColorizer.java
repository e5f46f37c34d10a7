/*
 * Paints a card's background with a theme's body colour; CustomChannelItemBinder passes the single
 * INSTANCE, together with the card, to ColorfulKt.colorful.
 */
package com.brinedor.zlive.widget.item;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.cardview.v7._CardView;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class CustomChannelCardColorizer extends Lambda implements Function2 {
   public static final CustomChannelCardColorizer INSTANCE = new CustomChannelCardColorizer();

   @Override
   public Object invoke(Object p1, Object p2) {
      // Casts the arguments to card and theme and then returns Unit.
      this.invoke((_CardView)p1, (Colorful)p2);
      return Unit.INSTANCE;
   }

   public final void invoke(_CardView receiver, Colorful it) {
      receiver.setBackgroundColor(it.getBody());
   }

   CustomChannelCardColorizer() {
      super(2);
   }
}
