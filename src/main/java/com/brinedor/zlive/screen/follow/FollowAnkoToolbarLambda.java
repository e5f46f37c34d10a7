/*
 * Stateless singleton callback that primaryToolbar runs on the new toolbar, applying the shared
 * toolbar elevation taken from ViewExtKt.
 */
package com.brinedor.zlive.screen.follow;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.ext.ViewExtKt;

import kotlin.Unit;

final class FollowAnkoToolbarLambda extends Lambda implements Function1 {
    public static final FollowAnkoToolbarLambda INSTANCE = new FollowAnkoToolbarLambda();

    /**
     * The generic entry point casts its argument to Toolbar, so any other type throws
     * ClassCastException, and it returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Toolbar) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Toolbar receiver) {
        ViewExtKt.setSupportElevation(receiver, ViewExtKt.getTOOLBAR_ELEVATION());
    }

    /**
     * The arity passed to Lambda is 1, for the single Toolbar receiver.
     */
    FollowAnkoToolbarLambda() {
        super(1);
    }
}
