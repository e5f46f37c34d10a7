/*
 * Stateless two-argument callback, shared through INSTANCE, that sets a card's background to the
 * body color of the Colorful it is given.
 */
package com.brinedor.zlive.widget.item;

import org.jetbrains.anko.cardview.v7._CardView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class FeedCardColorLambda extends Lambda implements Function2 {
    public static final FeedCardColorLambda INSTANCE = new FeedCardColorLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        // The generic entry casts both arguments, so any other types throw ClassCastException,
        // then returns Unit.INSTANCE.
        this.invoke((_CardView) p1, (Colorful) p2);
        return Unit.INSTANCE;
    }

    public final void invoke(_CardView card, Colorful colorful) {
        card.setCardBackgroundColor(colorful.getBody());
    }

    FeedCardColorLambda() {
        super(2);
    }
}
