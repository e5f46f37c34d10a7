/*
 * Supplies the AuthActivity itself as its AuthScreen within the activity scope.
 */
package com.brinedor.zlive.screen.auth;

import com.brinedor.zlive.di.scope.ActivityScope;

public final class AuthActivityModule {

    @ActivityScope
    public final AuthScreen provideScreen(AuthActivity activity) {
        return activity;
    }
}
