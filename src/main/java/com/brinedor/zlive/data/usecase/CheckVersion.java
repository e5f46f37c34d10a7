/*
 * Fetches the latest app version from the API. As a side effect, it stores each emitted AppVersion
 * on the app object before the value reaches the subscriber.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.AppVersion;

public final class CheckVersion extends Usecase<AppVersion> {
    @Override
    public Observable<AppVersion> execute() {
        return this.api.checkVersion()
                .doOnNext(new Consumer<AppVersion>() {
                    @Override
                    public final void accept(AppVersion appVersion) {
                                ZApp.Companion.get().setVersion(appVersion);
                            }
                        });
    }

    private final ZLiveApi api;

    public CheckVersion(ZLiveApi zLiveApi) {
        super();
        this.api = zLiveApi;
    }
}
