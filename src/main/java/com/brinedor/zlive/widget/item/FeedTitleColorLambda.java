/*
 * Stateless callback, shared through INSTANCE, that colors the feed title with the Colorful's
 * title color, set apart from the subtitle color that the label and the description use.
 */
package com.brinedor.zlive.widget.item;

import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class FeedTitleColorLambda extends Lambda implements Function2 {
    public static final FeedTitleColorLambda INSTANCE = new FeedTitleColorLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Returns Unit.INSTANCE because the generic Function2 contract needs an object result.
        this.invoke((TextView) p1, (Colorful) p2);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView view, Colorful colorful) {
        view.setTextColor(colorful.getTextBodyTitle());
    }

    FeedTitleColorLambda() {
        super(2);
    }
}
