/*
 * When the nickname change succeeds, the Status is ignored and refreshUser reloads the profile
 * into the stored Auth.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Status;

final class AuthManager$resetNick$2<T> implements Consumer<Status> {
    public static final AuthManager$resetNick$2 INSTANCE = new AuthManager$resetNick$2();

    @Override
    public final void accept(Status auth) {
        AuthManager.INSTANCE.refreshUser();
    }
}
