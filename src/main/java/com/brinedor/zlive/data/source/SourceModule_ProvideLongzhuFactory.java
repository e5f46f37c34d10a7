/*
 * Supplies the SiteSource binding backed by LongzhuSource: get() takes a LongzhuSource from the
 * stored provider and passes it, with the stored SourceModule, to provideLongzhu, which calls the
 * module method and rejects a null result. The static create and provideLongzhu let callers build
 * the factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideLongzhuFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<LongzhuSource> sourceProvider;

  public SourceModule_ProvideLongzhuFactory(SourceModule module,
      Provider<LongzhuSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideLongzhuFactory create(SourceModule module,
      Provider<LongzhuSource> sourceProvider) {
    return new SourceModule_ProvideLongzhuFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideLongzhu is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideLongzhu(SourceModule module, LongzhuSource source) {
    SiteSource proxyInstance = module.provideLongzhu(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // The provider is asked on every call, so each get() runs the module method once more.
    return provideLongzhu(module, sourceProvider.get());
  }
}
