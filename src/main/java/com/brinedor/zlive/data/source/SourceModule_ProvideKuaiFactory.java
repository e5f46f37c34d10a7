/*
 * Supplies the SiteSource binding backed by KuaishouSource: get() takes a KuaishouSource from the
 * stored provider and passes it, with the stored SourceModule, to provideKuai, which calls the
 * module method and rejects a null result. The static create and provideKuai let callers build the
 * factory or run the module method without an instance.
 */
package com.brinedor.zlive.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.kuai.KuaishouSource;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideKuaiFactory implements Factory<SiteSource> {
  private final SourceModule module;

  private final Provider<KuaishouSource> sourceProvider;

  public SourceModule_ProvideKuaiFactory(SourceModule module,
      Provider<KuaishouSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SourceModule_ProvideKuaiFactory create(SourceModule module,
      Provider<KuaishouSource> sourceProvider) {
    return new SourceModule_ProvideKuaiFactory(module, sourceProvider);
  }

  /**
   * A null SiteSource from the module's provideKuai is rejected, because this binding is not
   * nullable.
   */
  public static SiteSource provideKuai(SourceModule module, KuaishouSource source) {
    SiteSource proxyInstance = module.provideKuai(source);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (SiteSource) proxyInstance;
  }

  @Override
  public SiteSource get() {
    // The provider is asked on every call, so each get() runs the module method again.
    return provideKuai(module, sourceProvider.get());
  }
}
