/*
 * Stores the Auth returned by a password reset through handleAuthSucceed. Unlike the login and
 * register hooks, it does not refresh Config.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Auth;

final class AuthManager$resetPwd$2<T> implements Consumer<Auth> {
    public static final AuthManager$resetPwd$2 INSTANCE = new AuthManager$resetPwd$2();

    @Override
    public final void accept(Auth it) {
        AuthManager.INSTANCE.handleAuthSucceed(it);
    }
}
