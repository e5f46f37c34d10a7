/*
 * Sets a TextView's text color to the palette's title color. The single shared instance is passed
 * to ColorfulKt.colorful for the anchor-name view built in OnlineFollowItemBinder's createView.
 */
package com.brinedor.zlive.widget.item;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

final class OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$3$1 extends Lambda implements Function2 {
    public static final OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$3$1 INSTANCE = new OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$3$1();

    @Override
    public Object invoke(Object view, Object colorful) {
        invoke((TextView) view, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(TextView view, Colorful colorful) {
        view.setTextColor(colorful.getTextBodyTitle());
    }

    OnlineFollowItemBinder$OnlineAnko$createView$1$1$2$3$1() {
        super(2);
    }
}
