/*
 * Fetches recommendations for one scene, sending a fixed set of user and device parameters that
 * are gathered once, when the object is built.
 */
package com.brinedor.zlive.data.usecase;

import android.os.Build;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Recommend;
import com.brinedor.zlive.ext.ViewExtKt;

import java.util.HashMap;

public final class FetchRecommend extends Usecase<Recommend> {
    private final String scene;
    private final HashMap<String, String> params;

    /**
     * The uuid, screen width, height and density, device model and SDK level are read here only,
     * so a value that changes later is not seen by this instance.
     */
    public FetchRecommend(String scene) {
        this.scene = scene;
        this.params = new HashMap<>();
        this.params.put("uuid", AuthManager.INSTANCE.getUuid());
        this.params.put("sw", String.valueOf(ViewExtKt.getSCREEN_WIDTH()));
        this.params.put("sh", String.valueOf(ViewExtKt.getSCREEN_HEIGHT()));
        this.params.put("sd", String.valueOf(ViewExtKt.getSCREEN_DENSITY()));
        this.params.put("sm", Build.MODEL);
        this.params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public Observable<Recommend> execute() {
        return ZApp.Companion.component().api().fetchRecommend(
                this.scene,
                this.params);
    }

    /**
     * Returns the same map that execute sends, so entries a caller adds here go out with the
     * request.
     */
    public final HashMap<String, String> getParams() {
        return params;
    }
}
