/*
 * Dagger factory that produces a SiteSource by handing the source from its provider to the
 * module's matching provide method. Each get repeats the provider lookup and the module call.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.douyu.DouyuSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideDouyuFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<DouyuSource> sourceProvider;

  public SourceModule_ProvideDouyuFactory(SourceModule module,
      Provider<DouyuSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideDouyuFactory create(SourceModule module,
      Provider<DouyuSource> sourceProvider) {
    return new SourceModule_ProvideDouyuFactory(module, sourceProvider);
  }

  /**
   * Static form needing no factory instance; a null from the module is turned into a
   * NullPointerException with the message shown, so it never reaches the consumer.
   */
  public static SiteSource provideDouyu(SourceModule module, DouyuSource source) {
    SiteSource proxyInstance = module.provideDouyu(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    return provideDouyu(module, sourceProvider.get());
  }
}
