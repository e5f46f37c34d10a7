/*
 * Deletes the auth file on logout's success path. AuthManager$logout$1 runs it through
 * ErrorExtKt.safe after clearing the in-memory auth and before resetting the synced flag.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AuthManager$logout$1$1 extends Lambda implements Function0 {
    public static final AuthManager$logout$1$1 INSTANCE = new AuthManager$logout$1$1();

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        AuthManager.INSTANCE.authFile().delete();
    }

    AuthManager$logout$1$1() {
        super(0);
    }
}
