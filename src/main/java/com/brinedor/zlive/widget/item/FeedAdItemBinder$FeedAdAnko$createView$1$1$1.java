/*
 * Sets a card's background to the body colour of the Colorful palette. FeedAdAnko.createView
 * passes the shared INSTANCE to ColorfulKt.colorful, so the card follows the palette.
 */
package com.brinedor.zlive.widget.item;

import org.jetbrains.anko.cardview.v7._CardView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class FeedAdItemBinder$FeedAdAnko$createView$1$1$1 extends Lambda implements Function2 {
   public static final FeedAdItemBinder$FeedAdAnko$createView$1$1$1 INSTANCE = new FeedAdItemBinder$FeedAdAnko$createView$1$1$1();

   @Override
   public Object invoke(Object cardView, Object colorful) {
      // Casts the untyped arguments and returns Unit.INSTANCE to the caller.
      invoke((_CardView) cardView, (Colorful) colorful);
      return Unit.INSTANCE;
   }

   public final void invoke(_CardView cardView, Colorful colorful) {
      cardView.setCardBackgroundColor(colorful.getBody());
   }

   FeedAdItemBinder$FeedAdAnko$createView$1$1$1() {
      super(2);
   }
}
