/*
 * Colors the report-paid button label in PayQRAnko: called through ColorfulKt.colorful with a
 * Button and a Colorful, it sets the text color to the Colorful's body title color, the same color
 * the tips text uses.
 */
package com.brinedor.zlive.screen.active;

import android.widget.Button;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class PayQRAnko$createView$1$1$3$11$1 extends Lambda implements Function2 {
    /**
     * One stateless instance serves every use.
     */
    public static final PayQRAnko$createView$1$1$3$11$1 INSTANCE = new PayQRAnko$createView$1$1$3$11$1();

    PayQRAnko$createView$1$1$3$11$1() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object button, Object colorful) {
        invoke((Button) button, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(Button setColorful, Colorful it) {
        setColorful.setTextColor(it.getTextBodyTitle());
    }
}
