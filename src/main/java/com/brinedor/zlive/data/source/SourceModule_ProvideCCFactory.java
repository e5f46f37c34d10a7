/*
 * Dagger factory turning the source from its provider into a SiteSource through the module's
 * matching method. Nothing is cached, so each get repeats both the provider lookup and the module
 * call.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.cc.CCSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideCCFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<CCSource> sourceProvider;

  public SourceModule_ProvideCCFactory(SourceModule module, Provider<CCSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideCCFactory create(SourceModule module,
      Provider<CCSource> sourceProvider) {
    return new SourceModule_ProvideCCFactory(module, sourceProvider);
  }

  /**
   * Static form for callers that already hold the module and the source; a null result throws
   * NullPointerException with the message shown.
   */
  public static SiteSource provideCC(SourceModule module, CCSource source) {
    SiteSource proxyInstance = module.provideCC(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    return provideCC(module, sourceProvider.get());
  }
}
