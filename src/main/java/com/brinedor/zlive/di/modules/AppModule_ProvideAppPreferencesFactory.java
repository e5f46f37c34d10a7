/*
 * Turns AppModule.provideAppPreferences into a Dagger Factory. get() pulls a Context from
 * contextProvider, calls the module method, and passes the result, with a null-return message, to
 * O000000o.checkNotNull.
 */
package com.brinedor.zlive.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppPreferencesFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideAppPreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideAppPreferences(AppModule instance, Context ctx) {
    return O000000o.checkNotNull(
        instance.provideAppPreferences(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    // Nothing is stored here, so each get() asks contextProvider again and reruns
    // provideAppPreferences, which registers another change listener on the preferences each time.
    return provideAppPreferences(module, contextProvider.get());
  }
}
