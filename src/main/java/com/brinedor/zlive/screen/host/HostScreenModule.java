/*
 * Provides HostActivity itself as the HostScreen, under ActivityScope.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.ActivityScope;

public final class HostScreenModule {
    @ActivityScope
    public final HostScreen provideScreen(HostActivity activity) {
        return activity;
    }
}
