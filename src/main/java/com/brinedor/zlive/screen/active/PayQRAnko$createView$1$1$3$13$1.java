/*
 * Colors the timer text at the bottom of PayQRAnko's body: each call with a TextView and a
 * Colorful sets its text color to the Colorful's body subtitle color.
 */
package com.brinedor.zlive.screen.active;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class PayQRAnko$createView$1$1$3$13$1 extends Lambda implements Function2 {
    public static final PayQRAnko$createView$1$1$3$13$1 INSTANCE = new PayQRAnko$createView$1$1$3$13$1();

    PayQRAnko$createView$1$1$3$13$1() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object textView, Object colorful) {
        // Both arguments are cast before use, so a first argument that is not a TextView fails
        // with ClassCastException.
        invoke((TextView) textView, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView setColorful, Colorful it) {
        setColorful.setTextColor(it.getTextBodySubtitle());
    }
}
