/*
 * Singleton callback that paints a title TextView with the Colorful palette's primary title color;
 * the Object-typed invoke casts both arguments, delegates to the typed overload and returns Unit.
 */
package com.brinedor.zlive.screen.host;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class TitleColorizer extends Lambda implements Function2 {
    public static final TitleColorizer INSTANCE;

    @Override
    public Object invoke(Object view, Object colorful) {
        this.invoke((TextView) view, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView view, Colorful colorful) {
        view.setTextColor(colorful.getTextPrimaryTitle());
    }

    TitleColorizer() {
        super(2);
    }

    static {
        TitleColorizer instance = new TitleColorizer();
        INSTANCE = instance;
    }
}
