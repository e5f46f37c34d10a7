/*
 * Binds Platform. get() fetches an IConfig from configProvider and passes it, with the module, to
 * the static providePlatform. That method builds the platform through the module and null-checks
 * it.
 */
package com.brinedor.zlive.di.modules;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.Platform;

import dagger.android.O000000o;

public final class PlatformModule_ProvidePlatformFactory implements Factory<Platform> {
  private final PlatformModule module;

  private final Provider<IConfig> configProvider;

  public PlatformModule_ProvidePlatformFactory(
      PlatformModule module,
      Provider<IConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Platform get() {
    // The config is resolved before providePlatform runs. An error from configProvider therefore
    // surfaces here, before any platform is built.
    return providePlatform(module, configProvider.get());
  }

  public static PlatformModule_ProvidePlatformFactory create(
      PlatformModule module,
      Provider<IConfig> configProvider) {
    return new PlatformModule_ProvidePlatformFactory(module, configProvider);
  }

  /**
   * Callers outside the factory can use this with an IConfig they supply themselves.
   */
  public static Platform providePlatform(PlatformModule instance, IConfig config) {
    Platform platform = instance.providePlatform(config);
    O000000o.checkNotNull(platform, "Cannot return null from a non-@Nullable @Provides method");
    return platform;
  }
}
