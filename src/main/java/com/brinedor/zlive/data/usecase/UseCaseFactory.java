package com.brinedor.zlive.data.usecase;

import com.brinedor.zlive.data.DataApi;
import com.brinedor.zlive.data.DataRepository;
import com.brinedor.zlive.BindingFactory;
import com.brinedor.zlive.BindingProvider;

/**
 * Builds a new UseCaseRunner on every get(). The argument order is repository, preferences, api,
 * matching the field order.
 */
public final class UseCaseFactory implements BindingFactory {
  private final BindingProvider<DataRepository> firstProvider;

  private final BindingProvider<com.brinedor.zlive.data.DataPreferences> secondProvider;

  private final BindingProvider<DataApi> thirdProvider;

  public UseCaseFactory(BindingProvider<DataRepository> firstProvider,
      BindingProvider<com.brinedor.zlive.data.DataPreferences> secondProvider,
      BindingProvider<DataApi> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public Object get() {
    return new UseCaseRunner(
    firstProvider.get(),
    secondProvider.get(),
    thirdProvider.get()
    );
  }
}
