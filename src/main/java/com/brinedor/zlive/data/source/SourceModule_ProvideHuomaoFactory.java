/*
 * Supplies the SiteSource binding backed by HuomaoSource: get() draws a HuomaoSource from the
 * stored provider and passes it, with the stored SourceModule, to provideHuomao, which calls the
 * module method and rejects a null result. The static create and provideHuomao let callers build
 * the factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.huomao.HuomaoSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideHuomaoFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<HuomaoSource> sourceProvider;

  public SourceModule_ProvideHuomaoFactory(SourceModule module,
      Provider<HuomaoSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideHuomaoFactory create(SourceModule module,
      Provider<HuomaoSource> sourceProvider) {
    return new SourceModule_ProvideHuomaoFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideHuomao is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideHuomao(SourceModule module, HuomaoSource source) {
    SiteSource proxyInstance = module.provideHuomao(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // Every get() asks the provider again and repeats the module call.
    return provideHuomao(module, sourceProvider.get());
  }
}
