/*
 * Dagger factory that builds a new VideoRepository on each get call, taking the room repository,
 * Gson and config store from their providers at that moment.
 */
package com.brinedor.zlive.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoRepositoryFactory implements Factory {
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<RoomRepository> roomRepositoryProvider;

    /**
     * Providers arrive in the order room repository, Gson, config store, and are stored without
     * being called, so the dependencies resolve only when get runs.
     */
    public VideoRepositoryFactory(Provider<RoomRepository> provider, Provider<com.google.gson.Gson> provider2, Provider<ConfigStore> provider3) {
        this.roomRepositoryProvider = provider;
        this.gsonProvider = provider2;
        this.configStoreProvider = provider3;
    }

    @Override
    public Object get() {
        return new VideoRepository(this.roomRepositoryProvider.get(), this.gsonProvider.get(), this.configStoreProvider.get());
    }
}
