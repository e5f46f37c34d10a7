/*
 * Supplies the fragment-scoped objects for the blocked-room screen: the fragment's child
 * FragmentManager, a new ListBlockedRoom use case, and the fragment itself as its
 * BlockedRoomScreen.
 */
package com.brinedor.zlive.screen.blocked.room;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.data.usecase.ListBlockedRoom;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class BlockedRoomFragmentModule {
    @FragmentScope
    public final FragmentManager provideFragmentManager(BlockedRoomFragment fragment) {
        return fragment.getChildFragmentManager();
    }

    @FragmentScope
    public final ListBlockedRoom provideUsecase() {
        return new ListBlockedRoom();
    }

    @FragmentScope
    public final BlockedRoomScreen provideScreen(BlockedRoomFragment fragment) {
        // The same fragment instance serves as both the view and the screen the presenter reports
        // to.
        return fragment;
    }
}
