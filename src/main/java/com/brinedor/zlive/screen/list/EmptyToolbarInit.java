/*
 * Shared no-op toolbar callback: both invoke overloads leave the Toolbar untouched, so a caller
 * that needs a configuration function, like MvpListActivity.createView, gets a plain toolbar.
 */
package com.brinedor.zlive.screen.list;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class EmptyToolbarInit extends Lambda implements Function1 {
    public static final EmptyToolbarInit INSTANCE;

    @Override
    public Object invoke(Object toolbar) {
        this.invoke((Toolbar) toolbar);
        return Unit.INSTANCE;
    }

    public final void invoke(Toolbar toolbar) {
    }

    EmptyToolbarInit() {
        super(1);
    }

    static {
        EmptyToolbarInit instance = new EmptyToolbarInit();
        INSTANCE = instance;
    }
}
