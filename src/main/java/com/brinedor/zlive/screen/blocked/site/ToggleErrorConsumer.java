/*
 * Handles a failed block toggle by passing the Throwable to ContextExtKt.toast, and the presenter
 * reuses the one shared INSTANCE.
 */
package com.brinedor.zlive.screen.blocked.site;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.ext.ContextExtKt;

final class ToggleErrorConsumer<T> implements Consumer<Throwable> {
    public static final ToggleErrorConsumer INSTANCE = new ToggleErrorConsumer();

    ToggleErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        ContextExtKt.toast(th);
    }
}
