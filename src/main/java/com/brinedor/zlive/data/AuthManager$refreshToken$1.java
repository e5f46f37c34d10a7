package com.brinedor.zlive.data;

import com.brinedor.zlive.Strings;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.data.model.Auth;

/**
 * Success handler for refreshToken. It logs the new Auth, then hands it to handleAuthSucceed,
 * which stores it in memory and in auth.dat and may start a cloud sync.
 */
final class AuthManager$refreshToken$1<T> implements Consumer<Auth> {
    public static final AuthManager$refreshToken$1 INSTANCE = new AuthManager$refreshToken$1();

    @Override
    public final void accept(Auth it) {
        Timber.i(Strings.concatObject("refresh token succeed: ", it));
        AuthManager.INSTANCE.handleAuthSucceed(it);
    }
}
