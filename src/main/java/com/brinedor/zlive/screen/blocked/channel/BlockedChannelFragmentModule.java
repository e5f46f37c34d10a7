/*
 * Supplies the blocked-channel screen's fragment-scoped dependencies: the fragment's child
 * fragment manager, a ListBlockedChannel use case as the page source, and the fragment itself as
 * the screen.
 */
package com.brinedor.zlive.screen.blocked.channel;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.usecase.ListBlockedChannel;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class BlockedChannelFragmentModule {
    @FragmentScope
    public final FragmentManager provideFragmentManager(BlockedChannelFragment fragment) {
        return fragment.getChildFragmentManager();
    }

    @FragmentScope
    public final PageUsecase<Channel> provideUsecase() {
        // A new ListBlockedChannel is built on each call.
        return new ListBlockedChannel();
    }

    @FragmentScope
    public final BlockedChannelScreen provideScreen(BlockedChannelFragment fragment) {
        return fragment;
    }
}
