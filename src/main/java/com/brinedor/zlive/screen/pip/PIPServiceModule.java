/*
 * Supplies the PIPBinder itself as the service-scoped PIPScreen.
 */
package com.brinedor.zlive.screen.pip;

import com.brinedor.zlive.di.scope.ServiceScope;

public final class PIPServiceModule {
    @ServiceScope
    public final PIPScreen provideScreen(PIPBinder binder) {
        return binder;
    }
}
