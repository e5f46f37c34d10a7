/*
 * Loads the detail for one content item: execute() asks the app component's repository for it by
 * the stored id and returns that Observable unchanged.
 */
package com.brinedor.zlive.data.usecase;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.DataResult;
import com.brinedor.zlive.ContentDetail;
import io.reactivex.Observable;

public final class LoadDetailAction extends DataResult<ContentDetail> {
    private final String contentId;

    public LoadDetailAction(String contentId) {
        this.contentId = contentId;
    }

    public Observable<ContentDetail> execute() {
        return ZApp.Companion.component().repository().loadDetail(this.contentId);
    }
}
