/*
 * Success handler for the logout request that clears local session state in this order: drop the
 * in-memory auth, delete the auth file, and set the synced preference to false so the next active
 * login syncs again. It then broadcasts a logged-out AuthEvent and refreshes Config.
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.ErrorExtKt;

final class AuthManager$logout$1<T> implements Consumer<Status> {
    public static final AuthManager$logout$1 INSTANCE = new AuthManager$logout$1();

    @Override
    public final void accept(Status it) {
        AuthManager.INSTANCE.setAuth((Auth) null);
        ErrorExtKt.safe(AuthManager$logout$1$1.INSTANCE);
        AuthManager.access$getSynced$p(AuthManager.INSTANCE).set(false);
        RxBus.INSTANCE.post(new AuthEvent(false));
        Config.INSTANCE.refresh();
    }
}
