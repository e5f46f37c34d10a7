package com.brinedor.zlive.data;

import com.brinedor.zlive.Consumer;
import com.brinedor.zlive.Logger2;

final class AuthManager$refreshUser$2<T> implements Consumer<Throwable> {
    public static final AuthManager$refreshUser$2 INSTANCE = new AuthManager$refreshUser$2();

    @Override
    public final void accept(Throwable it) {
        // Logged as a warning only; the cached user stays as it was.
        Logger2.w(it, "failed to refresh user");
    }
}
