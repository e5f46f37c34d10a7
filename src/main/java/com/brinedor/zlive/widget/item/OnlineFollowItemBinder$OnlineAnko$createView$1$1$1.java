/*
 * Sets a frame layout's background to the body color of the given Colorful palette. It is a single
 * shared instance, and createView in OnlineFollowItemBinder passes it to ColorfulKt.colorful for
 * the row's outer frame.
 */
package com.brinedor.zlive.widget.item;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.colorful.Colorful;

import kotlin.Unit;

import org.jetbrains.anko._FrameLayout;

final class OnlineFollowItemBinder$OnlineAnko$createView$1$1$1 extends Lambda implements Function2 {
    public static final OnlineFollowItemBinder$OnlineAnko$createView$1$1$1 INSTANCE = new OnlineFollowItemBinder$OnlineAnko$createView$1$1$1();

    @Override
    public Object invoke(Object view, Object colorful) {
        invoke((_FrameLayout) view, (Colorful) colorful);
        return Unit.INSTANCE;
    }

    public final void invoke(_FrameLayout frameLayout, Colorful colorful) {
        frameLayout.setBackgroundColor(colorful.getBody());
    }

    OnlineFollowItemBinder$OnlineAnko$createView$1$1$1() {
        super(2);
    }
}
