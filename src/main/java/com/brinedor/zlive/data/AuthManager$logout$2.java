package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.ext.ContextExtKt;

/**
 * Error handler for logout. It only shows the failure as a toast, so this handler leaves the
 * in-memory auth and the auth file as they were.
 */
final class AuthManager$logout$2<T> implements Consumer<Throwable> {
    public static final AuthManager$logout$2 INSTANCE = new AuthManager$logout$2();

    @Override
    public final void accept(Throwable throwable) {
        ContextExtKt.toast(throwable);
    }
}
