/*
 * Loads a page of channels from the API, either across all sites or for one site when a Site is
 * set. The page number and page size come from PageUsecase.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Site;

import java.util.Map;

public final class FetchChannels extends PageUsecase<Channel> {
    @Override
    public void buildParams(Map<String, String> map) {
        // With no site set, the map gets no site_id entry.
        Site site = this.site;
        if (site != null) {
            String previous = map.put("site_id", site.getId());
        }
    }

    @Override
    public Observable<Page<Channel>> execute() {
        Site site = this.site;
        // A null site selects the all-channels request instead of the per-site one.
        if (site == null) {
            return this.api.channels(getPage(), getPerPage());
        }
        return this.api.siteChannels(site.getId(), getPage(), getPerPage());
    }

    private final ZLiveApi api;
    private Site site;


    public FetchChannels(ZLiveApi zLiveApi, Site site) {
        super();
        this.api = zLiveApi;
        this.site = site;
    }
}
