/*
 * Blocks a room identified by aid through the remote API from the app component, and passes the
 * API's Status Observable straight back.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Status;

public final class AddBlockedRoom extends Usecase<Status> {
    @Override
    public Observable<Status> execute() {
        return ZApp.Companion.component()
                .api()
                .addBlockedRoom(aid);
    }

    private final String aid;

    public AddBlockedRoom(String aid) {
        super();
        this.aid = aid;
    }


}
