/*
 * Error handler for refreshToken. It logs every failure but acts only on an HTTP 401, where it
 * logs the user out and shows the expired-auth toast. Network errors and other status codes keep
 * the stored auth.
 */
package com.brinedor.zlive.data;

import android.widget.Toast;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;

import retrofit2.HttpException;

final class AuthManager$refreshToken$2<T> implements Consumer<Throwable> {
    public static final AuthManager$refreshToken$2 INSTANCE = new AuthManager$refreshToken$2();

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "failed to refresh token");
        if (it instanceof HttpException) {
            if (((HttpException)it).response().code() == 401) {
                AuthManager.INSTANCE.logout();
                Toast.makeText(ZApp.Companion.get(), R.string.error_auth_exipred, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
