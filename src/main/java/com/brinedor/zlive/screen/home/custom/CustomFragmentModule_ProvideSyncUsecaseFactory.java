/*
 * Supplies SaveCustomChannels by passing the API and repository from their providers to
 * CustomFragmentModule.provideSyncUsecase. Every get reads both providers again, and the module
 * method constructs a new use case each time. This class itself keeps no instance between calls.
 */
package com.brinedor.zlive.screen.home.custom;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;

import dagger.internal.Preconditions;

public final class CustomFragmentModule_ProvideSyncUsecaseFactory
    implements Factory<SaveCustomChannels> {
  private final CustomFragmentModule module;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<ChannelRepository> dbProvider;

  public CustomFragmentModule_ProvideSyncUsecaseFactory(CustomFragmentModule module,
      Provider<ZLiveApi> apiProvider,
      Provider<ChannelRepository> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SaveCustomChannels get() {
    return provideSyncUsecase(module, apiProvider.get(), dbProvider.get());
  }

  public static CustomFragmentModule_ProvideSyncUsecaseFactory create(CustomFragmentModule module,
      Provider<ZLiveApi> apiProvider,
      Provider<ChannelRepository> dbProvider) {
    return new CustomFragmentModule_ProvideSyncUsecaseFactory(module, apiProvider, dbProvider);
  }

  /**
   * Static entry point that get also uses. A null from the module fails here with a
   * NullPointerException carrying the message below instead of reaching callers.
   */
  public static SaveCustomChannels provideSyncUsecase(CustomFragmentModule instance, ZLiveApi api,
      ChannelRepository db) {
    return Preconditions.checkNotNull(
        instance.provideSyncUsecase(api, db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
