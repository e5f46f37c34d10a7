/*
 * Colors PayQRAnko's header bar: PayQRAnko gives it to ColorfulKt.colorful, and each call sets the
 * _LinearLayout's background to the Colorful's primary color.
 */
package com.brinedor.zlive.screen.active;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

import org.jetbrains.anko._LinearLayout;

final class PayQRAnko$createView$1$1$2$1 extends Lambda implements Function2 {
    public static final PayQRAnko$createView$1$1$2$1 INSTANCE = new PayQRAnko$createView$1$1$2$1();

    PayQRAnko$createView$1$1$2$1() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object ankoLinearLayout, Object colorful) {
        // Casts both untyped arguments, so any other types fail with ClassCastException, then
        // returns Unit.
        invoke((_LinearLayout) ankoLinearLayout, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(_LinearLayout setColorful, Colorful it) {
        setColorful.setBackgroundColor(it.getPrimary());
    }
}
