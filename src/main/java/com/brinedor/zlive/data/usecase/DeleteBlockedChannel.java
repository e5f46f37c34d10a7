/*
 * Removes a channel name from the block list through the remote API from the app component, and
 * hands back its Status Observable unchanged.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Status;

public final class DeleteBlockedChannel extends Usecase<Status> {
    @Override
    public Observable<Status> execute() {
        return ZApp.Companion.component()
                .api()
                .deleteBlockedChannel(name);
    }

    private final String name;

    public DeleteBlockedChannel(String name) {
        super();
        this.name = name;
    }


}
