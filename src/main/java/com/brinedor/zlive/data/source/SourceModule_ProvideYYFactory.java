/*
 * Supplies the SiteSource binding backed by YYSource: get() takes a YYSource from the stored
 * provider and passes it, with the stored SourceModule, to provideYY, which calls the module
 * method and rejects a null result. The static create and provideYY let callers build the factory
 * or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.yy.YYSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideYYFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<YYSource> sourceProvider;

  public SourceModule_ProvideYYFactory(SourceModule module,
      Provider<YYSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideYYFactory create(SourceModule module,
      Provider<YYSource> sourceProvider) {
    return new SourceModule_ProvideYYFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideYY is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideYY(SourceModule module, YYSource source) {
    SiteSource proxyInstance = module.provideYY(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // Each get() asks the provider again and repeats the module call.
    return provideYY(module, sourceProvider.get());
  }
}
