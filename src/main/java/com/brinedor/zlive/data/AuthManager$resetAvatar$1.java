/*
 * After a successful avatar upload, this handler ignores the Status and calls refreshUser so that
 * the stored Auth gets the server's profile.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Status;

final class AuthManager$resetAvatar$1<T> implements Consumer<Status> {
    public static final AuthManager$resetAvatar$1 INSTANCE = new AuthManager$resetAvatar$1();

    @Override
    public final void accept(Status auth) {
        AuthManager.INSTANCE.refreshUser();
    }
}
