/*
 * Sends a request to a given URL with device and screen details attached: the constructor gathers
 * the values into a map once, and execute() passes the URL and that map to the app repository's
 * requestWithParams.
 */
package com.brinedor.zlive.data.usecase;

import android.os.Build;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.DataResult;
import com.brinedor.zlive.DeviceResponse;
import com.brinedor.zlive.DisplayUtils;
import io.reactivex.Observable;

import java.util.HashMap;

public final class DeviceParamsAction extends DataResult<DeviceResponse> {
    private final String url;
    private final HashMap<String, String> params;

    /**
     * The map is filled once, so values such as screen size reflect the moment the action was
     * built, not the moment execute() runs.
     */
    public DeviceParamsAction(String url) {
        this.url = url;
        this.params = new HashMap<>();
        this.params.put("uuid", com.brinedor.zlive.data.DeviceInfo.INSTANCE.getUuid());
        this.params.put("sw", String.valueOf(DisplayUtils.getScreenWidth()));
        this.params.put("sh", String.valueOf(DisplayUtils.getScreenHeight()));
        this.params.put("sd", String.valueOf(DisplayUtils.getScreenDensity()));
        this.params.put("sm", Build.MODEL);
        this.params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change what execute() sends.
     */
    public final HashMap<String, String> getParams() {
        return this.params;
    }

    public Observable<DeviceResponse> execute() {
        return ZApp.Companion.component().repository().requestWithParams(this.url, this.params);
    }
}
