/*
 * Loads one page of blocked channels from the main API, using the page and page size from the
 * paging base class.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Page;

import java.util.Map;

public final class ListBlockedChannel extends PageUsecase<Channel> {

    @Override
    public Observable<Page<Channel>> execute() {
        return ZApp.Companion.component().api().listBlockedChannel(getPage(), getPerPage());
    }

    /**
     * Empty because the blocked-channel request takes only the page and page size.
     */
    @Override
    public void buildParams(Map<String, String> params) {

    }
}
