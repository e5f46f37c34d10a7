/*
 * Builds CustomPresenter instances from four Providers for the screen, fetch use case, save use
 * case and API. get reads every provider anew and constructs a new presenter each time. create
 * only stores the providers, and newInstance builds from values already in hand. Argument order
 * matches the CustomPresenter constructor.
 */
package com.brinedor.zlive.screen.home.custom;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;

public final class CustomPresenter_Factory implements Factory<CustomPresenter> {
  private final Provider<CustomScreen> screenProvider;

  private final Provider<FetchCustomChannels> fetchUsecaseProvider;

  private final Provider<SaveCustomChannels> saveUsecaseProvider;

  private final Provider<ZLiveApi> apiProvider;

  public CustomPresenter_Factory(Provider<CustomScreen> screenProvider,
      Provider<FetchCustomChannels> fetchUsecaseProvider,
      Provider<SaveCustomChannels> saveUsecaseProvider, Provider<ZLiveApi> apiProvider) {
    this.screenProvider = screenProvider;
    this.fetchUsecaseProvider = fetchUsecaseProvider;
    this.saveUsecaseProvider = saveUsecaseProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * No presenter is kept between calls, so two calls yield two separate presenters, each built
   * from whatever the providers return at that moment.
   */
  @Override
  public CustomPresenter get() {
    return new CustomPresenter(
        screenProvider.get(),
        fetchUsecaseProvider.get(),
        saveUsecaseProvider.get(),
        apiProvider.get());
  }

  public static CustomPresenter_Factory create(Provider<CustomScreen> screenProvider,
      Provider<FetchCustomChannels> fetchUsecaseProvider,
      Provider<SaveCustomChannels> saveUsecaseProvider, Provider<ZLiveApi> apiProvider) {
    return new CustomPresenter_Factory(
        screenProvider, fetchUsecaseProvider, saveUsecaseProvider, apiProvider);
  }

  /**
   * Builds without providers, for callers whose dependencies are already resolved.
   */
  public static CustomPresenter newInstance(CustomScreen screen,
      FetchCustomChannels fetchUsecase, SaveCustomChannels saveUsecase, ZLiveApi api) {
    return new CustomPresenter(screen, fetchUsecase, saveUsecase, api);
  }
}
