/*
 * Idle handler that load registers to refresh the token. Returning false removes it after its
 * first run.
 */
package com.brinedor.zlive.data;

import android.os.MessageQueue;

public final class AuthManager$load$$inlined$idle$1 implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        AuthManager.INSTANCE.refreshToken();
        return false;
    }
}
