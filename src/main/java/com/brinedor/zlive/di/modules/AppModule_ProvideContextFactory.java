/*
 * Adapts AppModule.provideContext to Dagger's Factory interface. The static create builds the
 * factory from the module and a ZApp provider, and get() delegates to the static provideContext,
 * whose result is handed to O000000o.checkNotNull.
 */
package com.brinedor.zlive.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.ZApp;

import dagger.android.O000000o;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<ZApp> appProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<ZApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppModule_ProvideContextFactory create(
      AppModule module, Provider<ZApp> appProvider) {
    return new AppModule_ProvideContextFactory(module, appProvider);
  }

  public static Context provideContext(AppModule instance, ZApp app) {
    return O000000o.checkNotNull(instance.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    // Fetches ZApp from appProvider on every call; no Context is kept between calls.
    return provideContext(module, appProvider.get());
  }
}
