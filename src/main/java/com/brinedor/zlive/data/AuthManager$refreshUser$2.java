/*
 * Error handler for refreshUser. A failed profile fetch is only logged as a warning, and the
 * cached user stays unchanged.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class AuthManager$refreshUser$2<T> implements Consumer<Throwable> {
    public static final AuthManager$refreshUser$2 INSTANCE = new AuthManager$refreshUser$2();

    @Override
    public final void accept(Throwable it) {
        Timber.w(it, "failed to refresh user");
    }
}
