/*
 * Loads one page of blocked rooms from the main API, using the page and page size from the paging
 * base class.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Room;

import java.util.Map;

public final class ListBlockedRoom extends PageUsecase<Room> {

    @Override
    public Observable<Page<Room>> execute() {
        return ZApp.Companion.component().api().listBlockedRoom(getPage(), getPerPage());
    }

    /**
     * Empty because the blocked-room request takes only the page and page size.
     */
    @Override
    public void buildParams(Map<String, String> params) {

    }
}
