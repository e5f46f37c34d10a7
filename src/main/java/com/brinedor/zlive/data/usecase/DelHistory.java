/*
 * Deletes one history entry, identified by aid, through the remote API from the app component, and
 * returns the API's Status Observable as it is.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Status;

public final class DelHistory extends Usecase<Status> {
    @Override
    public Observable<Status> execute() {
        return ZApp.Companion.component()
                .api()
                .delHistory(aid);
    }

    private final String aid;


    public DelHistory(String aid) {
        super();
        this.aid = aid;
    }


}
