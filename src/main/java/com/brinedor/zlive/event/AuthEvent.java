/*
 * Immutable event holding one authorized flag, fixed when it is constructed.
 */
package com.brinedor.zlive.event;

public final class AuthEvent {
    private final boolean authorized;

    public AuthEvent(boolean isAuthorized) {
        authorized = isAuthorized;
    }

    public final boolean getAuthorized() {
        return authorized;
    }
}
