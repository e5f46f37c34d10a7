/*
 * Applies a fetched profile to the current Auth and saves it again through handleAuthSucceed. If
 * no auth is held when the response arrives, both null checks fail and the profile is dropped.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.User;

final class AuthManager$refreshUser$1<T> implements Consumer<User> {
    public static final AuthManager$refreshUser$1 INSTANCE = new AuthManager$refreshUser$1();

    @Override
    public final void accept(User user) {
        Auth auth = AuthManager.INSTANCE.getAuth();
        if(auth!=null){
            auth.setUser(user);
        }
        Auth authTo = AuthManager.INSTANCE.getAuth();
        if(authTo != null){
            AuthManager.INSTANCE.handleAuthSucceed(authTo);
        }
    }
}
