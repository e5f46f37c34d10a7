/*
 * Runs on each Auth that login emits. It stores the Auth through handleAuthSucceed, then calls
 * Config.refresh once the new auth is in place.
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Auth;

final class AuthManager$login$2<T> implements Consumer<Auth> {
    public static final AuthManager$login$2 INSTANCE = new AuthManager$login$2();

    @Override
    public final void accept(Auth it) {
        AuthManager.INSTANCE.handleAuthSucceed(it);
        Config.INSTANCE.refresh();
    }
}
