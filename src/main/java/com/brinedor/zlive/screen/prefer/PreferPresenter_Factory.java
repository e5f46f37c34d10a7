/*
 * Dagger factory that builds a new PreferPresenter on every get, pulling the screen, the preloader
 * and the use case from their providers in that order. newInstance constructs a presenter from
 * ready values, and create wraps three providers. Nothing is cached here, so whether one presenter
 * is shared per scope depends on how the component uses this factory.
 */
package com.brinedor.zlive.screen.prefer;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Room;

public final class PreferPresenter_Factory implements Factory<PreferPresenter> {
    private final Provider<PreferScreen> screenProvider;

    private final Provider<VideoInfoLoader> preLoaderProvider;

    private final Provider<PageUsecase<Room>> usecaseProvider;

    public PreferPresenter_Factory(Provider<PreferScreen> screenProvider,
                                   Provider<VideoInfoLoader> preLoaderProvider,
                                   Provider<PageUsecase<Room>> usecaseProvider) {
        this.screenProvider = screenProvider;
        this.preLoaderProvider = preLoaderProvider;
        this.usecaseProvider = usecaseProvider;
    }

    @Override
    public PreferPresenter get() {
        // The use case provider decides between history rooms and followed rooms, and that choice
        // later drives PreferPresenter.isHistory.
        return newInstance(
                screenProvider.get(), preLoaderProvider.get(), usecaseProvider.get());
    }

    public static PreferPresenter_Factory create(Provider<PreferScreen> screenProvider,
                                                 Provider<VideoInfoLoader> preLoaderProvider,
                                                 Provider<PageUsecase<Room>> usecaseProvider) {
        return new PreferPresenter_Factory(screenProvider, preLoaderProvider, usecaseProvider);
    }

    public static PreferPresenter newInstance(PreferScreen screen,
                                              VideoInfoLoader preLoader, PageUsecase<Room> usecase) {
        return new PreferPresenter(screen, preLoader, usecase);
    }
}
