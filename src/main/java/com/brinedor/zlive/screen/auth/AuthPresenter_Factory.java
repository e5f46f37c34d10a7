/*
 * Dagger factory that builds an AuthPresenter from an AuthScreen taken from its provider.
 */
package com.brinedor.zlive.screen.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
    private final Provider<AuthScreen> screenProvider;

    public AuthPresenter_Factory(Provider<AuthScreen> screenProvider) {
        this.screenProvider = screenProvider;
    }

    @Override
    public AuthPresenter get() {
        // Each get() asks the provider for a screen and creates a new presenter; this class keeps
        // no instance.
        return newInstance(screenProvider.get());
    }

    public static AuthPresenter_Factory create(Provider<AuthScreen> screenProvider) {
        return new AuthPresenter_Factory(screenProvider);
    }

    public static AuthPresenter newInstance(AuthScreen screen) {
        return new AuthPresenter(screen);
    }
}
