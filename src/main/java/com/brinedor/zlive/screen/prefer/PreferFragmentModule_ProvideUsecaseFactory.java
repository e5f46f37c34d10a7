/*
 * Dagger factory for the prefer list's PageUsecase<Room>. get takes an AnchorRepository from its
 * provider and calls the module's provideUsecase, which picks FetchHistoryRooms or
 * QueryFollowRooms from the login state and saved source at that moment. The result goes to
 * O000000o.checkNotNull with a message about null results from a provides method before it is
 * returned.
 */
package com.brinedor.zlive.screen.prefer;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Room;

import dagger.android.O000000o;

public final class PreferFragmentModule_ProvideUsecaseFactory
        implements Factory<PageUsecase<Room>> {
    private final PreferFragmentModule module;

    private final Provider<AnchorRepository> repositoryProvider;

    public PreferFragmentModule_ProvideUsecaseFactory(PreferFragmentModule module,
                                                      Provider<AnchorRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PageUsecase<Room> get() {
        // Each get runs that choice again, so two calls can give different use case types if the
        // user or the saved source changed in between.
        return provideUsecase(module, repositoryProvider.get());
    }

    public static PreferFragmentModule_ProvideUsecaseFactory create(
            PreferFragmentModule module,
            Provider<AnchorRepository> repositoryProvider) {
        return new PreferFragmentModule_ProvideUsecaseFactory(module, repositoryProvider);
    }

    public static PageUsecase<Room> provideUsecase(PreferFragmentModule instance,
                                                      AnchorRepository repository) {
        PageUsecase<Room> usecase = instance.provideUsecase(repository);
        O000000o.checkNotNull(usecase, "Cannot return null from a non-@Nullable @Provides method");
        return usecase;
    }
}
