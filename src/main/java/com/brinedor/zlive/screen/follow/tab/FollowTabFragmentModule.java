/*
 * Supplies the follow-tab bindings, both under FollowTabScope. The fragment itself is returned as
 * FollowTabScreen, and a new QueryFollowRooms is built from the anchor repository and the API.
 */
package com.brinedor.zlive.screen.follow.tab;

import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

public final class FollowTabFragmentModule {
    @FollowTabScope
    public final FollowTabScreen provideScreen(FollowTabFragment instance) {
        return instance;
    }

    @FollowTabScope
    public final QueryFollowRooms provideQueryFollowRooms(AnchorRepository repository, ZLiveApi api) {
        return new QueryFollowRooms(repository, api);
    }
}
