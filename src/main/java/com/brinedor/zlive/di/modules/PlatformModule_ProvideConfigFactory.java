/*
 * Binds IConfig by having get() delegate to the static provideConfig with the stored module.
 */
package com.brinedor.zlive.di.modules;

import dagger.internal.Factory;
import com.brinedor.zlive.data.source.IConfig;

import dagger.android.O000000o;

public final class PlatformModule_ProvideConfigFactory implements Factory<IConfig> {
  private final PlatformModule module;

  public PlatformModule_ProvideConfigFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public IConfig get() {
    return provideConfig(module);
  }

  public static PlatformModule_ProvideConfigFactory create(PlatformModule module) {
    return new PlatformModule_ProvideConfigFactory(module);
  }

  /**
   * The result is always the Config singleton. It is checked with O000000o.checkNotNull and a
   * message forbidding null returns.
   */
  public static IConfig provideConfig(PlatformModule instance) {
    IConfig config = instance.provideConfig();
    O000000o.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
