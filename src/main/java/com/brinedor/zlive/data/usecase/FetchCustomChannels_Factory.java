/*
 * Supplies FetchCustomChannels instances for Dagger from three providers: the ZLiveApi, the
 * ChannelRepository and the LocalStorage, in the order the use case's constructor takes them.
 * create() wraps the providers, and newInstance() takes ready-made objects.
 */
package com.brinedor.zlive.data.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.ZLiveApi;

public final class FetchCustomChannels_Factory implements Factory<FetchCustomChannels> {
  private final Provider<ZLiveApi> apiProvider;

  private final Provider<ChannelRepository> dbProvider;

  private final Provider<LocalStorage> storageProvider;

  public FetchCustomChannels_Factory(Provider<ZLiveApi> apiProvider,
      Provider<ChannelRepository> dbProvider, Provider<LocalStorage> storageProvider) {
    this.apiProvider = apiProvider;

    this.dbProvider = dbProvider;

    this.storageProvider = storageProvider;

  }

  public static FetchCustomChannels_Factory create(Provider<ZLiveApi> apiProvider,
      Provider<ChannelRepository> dbProvider, Provider<LocalStorage> storageProvider) {
    return new FetchCustomChannels_Factory(apiProvider ,
        dbProvider , storageProvider );
  }

  public static FetchCustomChannels newInstance(ZLiveApi api, ChannelRepository db,
      LocalStorage storage) {
    return new FetchCustomChannels(api , db , storage );
  }

  /**
   * Each call asks all three providers once and builds a new use case, so whether the API,
   * database or storage is shared depends on how those providers are scoped.
   */
  @Override
  public FetchCustomChannels get() {
    return new FetchCustomChannels(apiProvider.get() ,
        dbProvider.get() ,
        storageProvider.get() );
  }
}
