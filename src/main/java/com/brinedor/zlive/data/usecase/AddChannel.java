/*
 * Adds a custom channel either on the server or in the local channel database. The choice is made
 * on each call of execute(), by whether the stored auth holds an active user.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.User;

public final class AddChannel extends Usecase<CustomChannel> {
    @Override
    public Observable<CustomChannel> execute() {
        // A missing auth and a missing user both count as inactive, so logged-out users always
        // take the local database path.
        boolean active;
        Auth auth = AuthManager.INSTANCE.getAuth();
        if (auth != null) {
            User user = auth.getUser();
            if (user != null) {
                active = user.getActive();
            } else {
                active = false;
            }
        } else {
            active = false;
        }
        if (active) {
            return ZApp.Companion.component()
                    .api()
                    .addChannel(
                            this.channelName,
                            this.siteId);
        }
        return ZApp.Companion.component()
                .channelDB()
                .add(
                        this.channelName,
                        this.siteId);
    }

    private final String siteId;

    private final String channelName;


    public AddChannel(String siteId, String channelName) {
        super();
        this.siteId = siteId;
        this.channelName = channelName;
    }

    /**
     * Each set bit in i replaces one argument with null: bit 1 the siteId, bit 2 the channelName.
     * The marker argument is ignored. With i = 3 both bits are set, so both fields become null.
     */
    public AddChannel(String str, String str2, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }

    public AddChannel() {
        this(null, null, 3, null);
    }
}
