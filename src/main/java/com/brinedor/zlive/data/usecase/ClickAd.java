/*
 * Reports an ad click to the API. It sends the ad id and scene together with a map of device
 * details: the stored uuid, screen width, height and density, device model and SDK level.
 */
package com.brinedor.zlive.data.usecase;

import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.ext.ViewExtKt;

import java.util.HashMap;
import java.util.Map;

public final class ClickAd extends Usecase<Status> {
    @Override
    public Observable<Status> execute() {
        ZLiveApi api = ZApp.Companion.component()
                .api();
        // Every value is sent as a string; for example, an SDK level of 30 goes out as "30" under
        // the key sdk.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", AuthManager.INSTANCE.getUuid());
        map.put("sw", String.valueOf(ViewExtKt.getSCREEN_WIDTH()));
        map.put("sh", String.valueOf(ViewExtKt.getSCREEN_HEIGHT()));
        map.put("sd", String.valueOf(ViewExtKt.getSCREEN_DENSITY()));
        map.put("sm", Build.MODEL);
        map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        // The report is subscribed on Schedulers.io(), whatever thread calls execute().
        return api.clickAd(this.id, this.scene, map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Ad id passed first to clickAd; the scene follows it unchanged.
     */
    private final int id;
    private final String scene;

    public ClickAd(int i, String str) {
        super();
        this.id = i;
        this.scene = str;
    }
}
