/*
 * Supplies the rooms screen's scoped bindings from its RoomsFragment: the fragment itself as
 * RoomsScreen, the Site and Channel parceled in its arguments, and a FetchRooms built from those
 * two. Site and Channel can be null, and FetchRooms then receives a null name or id.
 */
package com.brinedor.zlive.screen.rooms;

import android.os.Bundle;

import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchRooms;

public final class RoomsFragmentModule {

    @RoomsScope
    public final RoomsScreen provideScreen(RoomsFragment fragment) {
        return fragment;
    }

    @RoomsScope
    public final Site provideSite(RoomsFragment fragment) {
        Bundle arguments = fragment.getArguments();
        // Returns null both when the fragment has no argument bundle and when the bundle has no
        // "site" key.
        return arguments == null ? null : arguments.getParcelable("site");
    }

    @RoomsScope
    public final Channel provideChannel(RoomsFragment fragment) {
        Bundle arguments = fragment.getArguments();
        return arguments == null ? null : arguments.getParcelable("channel");
    }

    /**
     * Passes the channel name first and the site id second, each falling back to null when its
     * source object is null.
     */
    @RoomsScope
    public final FetchRooms providePageUsecase(ZLiveApi api, Site site, Channel channel) {
        return new FetchRooms(api,
                channel != null ? channel.getName() : null,
                site != null ? site.getId() : null);
    }
}
