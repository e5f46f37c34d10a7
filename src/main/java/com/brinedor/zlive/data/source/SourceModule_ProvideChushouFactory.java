/*
 * Dagger factory that wraps the module's matching provide method. On each get it fetches a fresh
 * result from the source provider, passes it to the module and returns the resulting SiteSource.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.chushou.ChushouSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideChushouFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<ChushouSource> sourceProvider;

  public SourceModule_ProvideChushouFactory(SourceModule module,
      Provider<ChushouSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideChushouFactory create(SourceModule module,
      Provider<ChushouSource> sourceProvider) {
    return new SourceModule_ProvideChushouFactory(module, sourceProvider);
  }

  /**
   * Fails with NullPointerException, carrying the message shown, when the module returns null, so
   * consumers never receive a null SiteSource from this factory.
   */
  public static SiteSource provideChushou(SourceModule module, ChushouSource source) {
    SiteSource proxyInstance = module.provideChushou(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    return provideChushou(module, sourceProvider.get());
  }
}
