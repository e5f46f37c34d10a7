/*
 * Supplies the blocked-site screen's dependencies: the fragment itself as its BlockedSiteScreen, a
 * FetchBlockedSites built from SiteManager and ZLiveApi, and a FragmentManager, each marked
 * @FragmentScope.
 */
package com.brinedor.zlive.screen.blocked.site;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;

public final class BlockedSiteFragmentModule {

    @FragmentScope
    public final BlockedSiteScreen provideScreen(BlockedSiteFragment fragment) {
        return fragment;
    }

    @FragmentScope
    public final FetchBlockedSites provideUsecase(SiteManager siteManager, ZLiveApi api) {
        return new FetchBlockedSites(siteManager, api);
    }

    @FragmentScope
    public final FragmentManager provideFragmentManager(BlockedRoomFragment fragment) {
        return fragment.getChildFragmentManager();
    }
}
