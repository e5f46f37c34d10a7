/*
 * Runs on each Auth that register emits. It stores the Auth through handleAuthSucceed before
 * refreshing Config, in the same order as the login hook.
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Auth;

final class AuthManager$register$2<T> implements Consumer<Auth> {
    public static final AuthManager$register$2 INSTANCE = new AuthManager$register$2();

    @Override
    public final void accept(Auth it) {
        AuthManager.INSTANCE.handleAuthSucceed(it);
        Config.INSTANCE.refresh();
    }
}
