/*
 * Dagger module for the room scope that exposes the RoomFragment itself as the RoomScreen. It
 * supplies a CastScreen by reusing the fragment tagged "cast-dialog" in the activity's support
 * fragment manager, or by creating a new CastDialogFragment when none is found.
 */
package com.brinedor.zlive.screen.room;

import androidx.fragment.app.Fragment;

import com.brinedor.zlive.di.scope.RoomScope;
import com.brinedor.zlive.screen.cast.CastDialogFragment;
import com.brinedor.zlive.screen.cast.CastScreen;

public final class RoomFragmentModule {
    @RoomScope
    public final RoomScreen provideScreen(RoomFragment fragment) {
        return fragment;
    }

    @RoomScope
    public final CastScreen provideCastScreen(RoomFragment fragment) {
        Fragment cast = fragment.getAct().getSupportFragmentManager().findFragmentByTag("cast-dialog");
        if (cast != null) {
            return (CastDialogFragment) cast;
        }
        return new CastDialogFragment();
    }
}
