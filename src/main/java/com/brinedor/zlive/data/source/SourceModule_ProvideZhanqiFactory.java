/*
 * Supplies the SiteSource binding backed by ZhanqiSource: get() takes a ZhanqiSource from the
 * stored provider and passes it, with the stored SourceModule, to provideZhanqi, which calls the
 * module method and rejects a null result. The static create and provideZhanqi let callers build
 * the factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideZhanqiFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<ZhanqiSource> sourceProvider;

  public SourceModule_ProvideZhanqiFactory(SourceModule module,
      Provider<ZhanqiSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideZhanqiFactory create(SourceModule module,
      Provider<ZhanqiSource> sourceProvider) {
    return new SourceModule_ProvideZhanqiFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideZhanqi is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideZhanqi(SourceModule module, ZhanqiSource source) {
    SiteSource proxyInstance = module.provideZhanqi(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // The provider is asked on every call, so each get() runs the module method again.
    return provideZhanqi(module, sourceProvider.get());
  }
}
