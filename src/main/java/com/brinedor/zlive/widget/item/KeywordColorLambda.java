/*
 * Stateless callback, shared through INSTANCE, that styles a keyword chip: its background becomes
 * the btn_hot_keyword drawable tinted with the Colorful's body color, and its text takes the
 * subtitle color.
 */
package com.brinedor.zlive.widget.item;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.ext.ViewExtKt;

import kotlin.Unit;

final class KeywordColorLambda extends Lambda implements Function2 {
    public static final KeywordColorLambda INSTANCE = new KeywordColorLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        // The generic entry casts to TextView and Colorful and returns Unit.INSTANCE.
        this.invoke((TextView) p1, (Colorful) p2);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView view, Colorful colorful) {
        view.setBackgroundDrawable(ViewExtKt.tintDrawable(view, R.drawable.btn_hot_keyword, colorful.getBody()));
        view.setTextColor(colorful.getTextBodySubtitle());
    }

    KeywordColorLambda() {
        super(2);
    }
}
