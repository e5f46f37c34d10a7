/*
 * Builds a UseCaseRunner on demand from three providers: the data repository, preferences and the
 * API.
 */
package com.brinedor.zlive.data.usecase;

import com.brinedor.zlive.data.DataApi;
import com.brinedor.zlive.data.DataRepository;
import com.brinedor.zlive.BindingFactory;
import javax.inject.Provider;

public final class UseCaseFactory implements BindingFactory {
  private final Provider<DataRepository> firstProvider;

  private final Provider<com.brinedor.zlive.data.DataPreferences> secondProvider;

  private final Provider<DataApi> thirdProvider;

  public UseCaseFactory(Provider<DataRepository> firstProvider,
      Provider<com.brinedor.zlive.data.DataPreferences> secondProvider,
      Provider<DataApi> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public Object get() {
    // A new runner is built on every get() from fresh provider calls, and nothing is cached here.
    return new UseCaseRunner(
    firstProvider.get(),
    secondProvider.get(),
    thirdProvider.get()
    );
  }
}
