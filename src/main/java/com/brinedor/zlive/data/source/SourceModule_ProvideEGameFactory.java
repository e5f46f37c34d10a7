/*
 * Supplies the SiteSource binding backed by EGameSource: get() takes an EGameSource from the
 * stored provider and hands it, with the stored SourceModule, to provideEGame, which calls the
 * module method and rejects a null result. The static create and provideEGame let callers build
 * the factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.egame.EGameSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideEGameFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<EGameSource> sourceProvider;

  public SourceModule_ProvideEGameFactory(SourceModule module,
      Provider<EGameSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideEGameFactory create(SourceModule module,
      Provider<EGameSource> sourceProvider) {
    return new SourceModule_ProvideEGameFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideEGame is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideEGame(SourceModule module, EGameSource source) {
    SiteSource proxyInstance = module.provideEGame(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // The provider is asked on every call, so each get() runs the module method again.
    return provideEGame(module, sourceProvider.get());
  }
}
