/*
 * Dagger factory that yields a SiteSource by passing the source from its provider through the
 * module's matching provide method. Each get asks the provider again and calls the module again,
 * so any reuse depends on that provider.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.bili.BiliSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideBiliFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<BiliSource> sourceProvider;

  public SourceModule_ProvideBiliFactory(SourceModule module,
      Provider<BiliSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideBiliFactory create(SourceModule module,
      Provider<BiliSource> sourceProvider) {
    return new SourceModule_ProvideBiliFactory(module, sourceProvider);
  }

  /**
   * A null from the module fails here with NullPointerException rather than reaching the consumer.
   */
  public static SiteSource provideBili(SourceModule module, BiliSource source) {
    SiteSource proxyInstance = module.provideBili(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    return provideBili(module, sourceProvider.get());
  }
}
