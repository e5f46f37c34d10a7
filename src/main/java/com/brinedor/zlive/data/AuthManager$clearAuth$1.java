/*
 * No-argument callback that deletes the file returned by AuthManager.authFile. clearAuth passes
 * its single shared instance to ErrorExtKt.safe right after nulling the in-memory auth.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AuthManager$clearAuth$1 extends Lambda implements Function0 {
    public static final AuthManager$clearAuth$1 INSTANCE = new AuthManager$clearAuth$1();

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        AuthManager.INSTANCE.authFile().delete();
    }

    AuthManager$clearAuth$1() {
        super(0);
    }
}
