/*
 * Supplies the SiteSource binding backed by HuyaSource: get() takes a HuyaSource from the stored
 * provider and passes it, with the stored SourceModule, to provideHuya, which calls the module
 * method and rejects a null result. The static create and provideHuya let callers build the
 * factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.huya.HuyaSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideHuyaFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<HuyaSource> sourceProvider;

  public SourceModule_ProvideHuyaFactory(SourceModule module,
      Provider<HuyaSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideHuyaFactory create(SourceModule module,
      Provider<HuyaSource> sourceProvider) {
    return new SourceModule_ProvideHuyaFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideHuya is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideHuya(SourceModule module, HuyaSource source) {
    SiteSource proxyInstance = module.provideHuya(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // The provider is queried on each call, so the module method runs each time.
    return provideHuya(module, sourceProvider.get());
  }
}
