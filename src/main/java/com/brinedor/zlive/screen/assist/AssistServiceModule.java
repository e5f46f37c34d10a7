/*
 * Supplies the AssistBinder itself as the AssistScreen within the service scope.
 */
package com.brinedor.zlive.screen.assist;

import com.brinedor.zlive.di.scope.ServiceScope;

public final class AssistServiceModule {

    @ServiceScope
    public final AssistScreen provideScreen(AssistBinder binder) {
        return binder;
    }
}
