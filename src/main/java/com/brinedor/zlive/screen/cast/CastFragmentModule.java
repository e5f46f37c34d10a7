/*
 * Supplies the CastDialogFragment itself as the CastScreen within RoomScope.
 */
package com.brinedor.zlive.screen.cast;

import com.brinedor.zlive.di.scope.RoomScope;

public final class CastFragmentModule {
    @RoomScope
    public final CastScreen provideScreen(CastDialogFragment fragment) {
        return fragment;
    }

}
