/*
 * Supplies CheckVersion instances for Dagger. get() takes a ZLiveApi from the provider on each
 * call and wraps it in a new CheckVersion, while newInstance() does the same with an API the
 * caller supplies.
 */
package com.brinedor.zlive.data.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;

public final class CheckVersion_Factory implements Factory<CheckVersion> {
  private final Provider<ZLiveApi> apiProvider;

  public CheckVersion_Factory(Provider<ZLiveApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static CheckVersion_Factory create(Provider<ZLiveApi> apiProvider) {
    return new CheckVersion_Factory(apiProvider);
  }

  public static CheckVersion newInstance(ZLiveApi api) {
    return new CheckVersion(api);
  }

  @Override
  public CheckVersion get() {
    return new CheckVersion(apiProvider.get());
  }
}
