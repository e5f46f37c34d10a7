/*
 * Loads a page of rooms from the given API, optionally filtered by channel and site. buildParams
 * turns the non-null filters into query fields, and execute sends them with the current page and
 * page size.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Room;

import java.util.HashMap;
import java.util.Map;

public class FetchRooms extends PageUsecase<Room> {
    private final ZLiveApi api;
    private String channelName;
    private String siteId;

    public FetchRooms(ZLiveApi api, String channelName, String siteId) {
        this.api = api;
        this.channelName = channelName;
        this.siteId = siteId;
    }

    // Default-argument constructor: bits in the mask mark parameters left at their default
    public FetchRooms(ZLiveApi api, String channelName, String siteId, int i, DefaultConstructorMarker marker) {
        // Bit 2 resets channelName and bit 4 resets siteId to null. For example, a mask of 6
        // clears both, so the request carries no filter fields.
        if ((2 & i) != 0) {
            channelName = null;
        }
        if ((4 & i) != 0) {
            siteId = null;
        }
        this.api = api;
        this.channelName = channelName;
        this.siteId = siteId;
    }

    @Override
    public void buildParams(Map<String, String> params) {
        // Only non-null filters are added, so an unset filter is left out of the request instead
        // of being sent empty.
        if (channelName != null) {
            params.put("channel", channelName);
        }
        if (siteId != null) {
            params.put("site_id", siteId);
        }
    }

    @Override
    public Observable<Page<Room>> execute() {
        // A fresh map on each call means filters from an earlier request are never carried over.
        HashMap<String, String> fields = new HashMap<>();
        buildParams(fields);
        return api.rooms(fields,
                getPage(),
                getPerPage());
    }
}
