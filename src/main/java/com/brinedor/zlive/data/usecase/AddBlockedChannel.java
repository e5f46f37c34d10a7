/*
 * Blocks a channel by name through the remote API, taken from the app component on each call of
 * execute(), and returns the API's Status Observable unchanged.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Status;

public final class AddBlockedChannel extends Usecase<Status> {
    @Override
    public Observable<Status> execute() {
        return ZApp.Companion.component()
                .api()
                .addBlockedChannel(name);
    }

    private final String name;

    public AddBlockedChannel(String name) {
        super();
        this.name = name;
    }


}
