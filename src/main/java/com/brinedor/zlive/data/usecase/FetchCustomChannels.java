/*
 * Loads the user's custom channels from one of two places. For an active logged-in user it asks
 * the API, caches each successful list in local storage under custom_channels, and returns that
 * cached list if the request fails. Otherwise it reads the local channel database. When the
 * database is empty, it fetches the top channels, saves them, and reads the database again.
 */
package com.brinedor.zlive.data.usecase;

import com.google.gson.reflect.TypeToken;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.User;

import java.io.IOException;
import java.util.List;

public final class FetchCustomChannels extends Usecase<List<? extends CustomChannel>> {
    @Override
    public Observable<List<? extends CustomChannel>> execute() {
        // A null auth and a null user both count as inactive, so logged-out users take the
        // database branch.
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
            // The cast retypes the API's Observable to the wildcard list type that execute()
            // declares.
            return ((Observable<List<? extends CustomChannel>>) (Observable) this.api.customChannels())
                    .doOnNext(new Consumer<List<? extends CustomChannel>>() {
                        @Override
                        public final void accept(List<? extends CustomChannel> channels) throws IOException {
                                    // Saving each list here is what gives the error handler below
                                    // something to return.
                                    FetchCustomChannels.this.storage.put("custom_channels", channels);
                                }
                            })
                    .onErrorReturn(new Function<Throwable, List<? extends CustomChannel>>() {
                        // The stored value is read back with a Gson TypeToken, which keeps the
                        // generic list type at runtime. Whatever storage returns is then handed on
                        // as the result.
                        @Override
                        public final List<CustomChannel> apply(Throwable th) {
                                    // Fall back to the cached copy when the request fails
                                    Object obj = FetchCustomChannels.this.storage.get("custom_channels",
                                            new TypeToken<List<? extends CustomChannel>>() {
                                            }.getType());
                                    return (List) obj;
                                }
                            });
        } else {
            // Each flatMap in this branch passes false and Integer.MAX_VALUE, so errors are not
            // delayed and the number of inner Observables is not limited.
            return this.db.loadAll()
                    .flatMap(new Function<List<CustomChannel>, Observable<List<CustomChannel>>>() {
                        @Override
                        public final Observable<List<CustomChannel>> apply(List<CustomChannel> list) {
                            // Seed the local database with the top channels when it is empty
                            if (list.isEmpty()) {
                                // The top channels are written with saveAll. Only after that emits
                                // its Boolean is the database loaded again, so the result reflects
                                // what was just saved.
                                return FetchCustomChannels.this.api.topChannels()
                                        .flatMap(new Function<List<Channel>, Observable<Boolean>>() {
                                            @Override
                                            public final Observable<Boolean> apply(List<Channel> list) {
                                                        return FetchCustomChannels.this.db.saveAll(list);
                                                    }
                                                }, false, Integer.MAX_VALUE)
                                        .flatMap(new Function<Boolean, Observable<List<CustomChannel>>>() {
                                            @Override
                                            public final Observable<List<CustomChannel>> apply(Boolean bool) {
                                                        return FetchCustomChannels.this.db.loadAll();
                                                    }
                                                }, false, Integer.MAX_VALUE);
                            }
                            // A non-empty database is returned as it is, with no network call.
                            return Observable.just(list);
                        }
                    }, false, Integer.MAX_VALUE);
        }
    }

    private final LocalStorage storage;
    /**
     * Package-visible rather than private, and used from the anonymous functions inside execute().
     */
    final ZLiveApi api;
    final ChannelRepository db;

    public FetchCustomChannels(ZLiveApi zLiveApi, ChannelRepository channelRepository,
                               LocalStorage localStorage) {
        super();
        this.api = zLiveApi;
        this.db = channelRepository;
        this.storage = localStorage;
    }
}
