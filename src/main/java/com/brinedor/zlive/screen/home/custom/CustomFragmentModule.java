/*
 * Supplies CustomFragment dependencies: a new SaveCustomChannels built from the API and channel
 * repository, and the fragment itself exposed as its CustomScreen, both marked with FragmentScope.
 */
package com.brinedor.zlive.screen.home.custom;

import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class CustomFragmentModule {
    @FragmentScope
    public final SaveCustomChannels provideSyncUsecase(ZLiveApi api,
                                                       ChannelRepository db) {
        return new SaveCustomChannels(api, db);
    }

    @FragmentScope
    public final CustomScreen provideScreen(CustomFragment fragment) {
        return fragment;
    }
}
