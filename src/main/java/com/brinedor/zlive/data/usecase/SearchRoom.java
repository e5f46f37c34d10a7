/*
 * Searches rooms by a text query one page at a time, with optional site and live filters set
 * through the setters before execute.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Room;

import java.util.HashMap;
import java.util.Map;

public final class SearchRoom extends PageUsecase<Room> {

    private String query;
    private String siteId;
    private Boolean isLive;
    private final ZLiveApi api;

    public SearchRoom(ZLiveApi api) {

        this.api = api;
        // The query starts as an empty string, while both filters start null, which means they are
        // not applied.
        this.query = "";
    }

    @Override
    public Observable<Page<Room>> execute() {
        // Only filters that were set are added. For example, siteId "3" with isLive false gives
        // site_id=3 and is_live=false, while leaving both null sends an empty map.
        Map<String, String> params = new HashMap<>();

        if (siteId != null) {
            params.put("site_id", siteId);
        }

        if (isLive != null) {
            params.put("is_live", isLive ? "true" : "false");
        }
        return api.searchRoom(query,
                getPage(),
                getPerPage(),
                params);
    }

    /**
     * Empty because execute builds its own filter map.
     */
    @Override
    public void buildParams(Map<String, String> params) {

    }

    public final String getQuery() {
        return query;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final String getSiteId() {
        return siteId;
    }

    public final void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public final Boolean isLive() {
        return isLive;
    }

    public final void setLive(Boolean isLive) {
        this.isLive = isLive;
    }
}
