/*
 * Shared error handler for blocked-room deletes, which shows the error with ContextExtKt.toast and
 * then logs it with Timber.
 */
package com.brinedor.zlive.screen.blocked.room;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.ext.ContextExtKt;

final class DeleteErrorConsumer<T> implements Consumer<Throwable> {
    public static final DeleteErrorConsumer INSTANCE;

    public final void accept(Throwable it) {
        ContextExtKt.toast(it);
        Timber.e(it);
    }

    static {
        // INSTANCE is created once when the class loads and is reused by every delete call.
        DeleteErrorConsumer<Object> it = new DeleteErrorConsumer<Object>();
        INSTANCE = it;
    }
}
