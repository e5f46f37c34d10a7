/*
 * Dagger factory that yields the AuthScreen by passing the activity from its provider to
 * AuthActivityModule.provideScreen.
 */
package com.brinedor.zlive.screen.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class AuthActivityModule_ProvideScreenFactory implements Factory<AuthScreen> {
  private final AuthActivityModule module;

  private final Provider<AuthActivity> activityProvider;

  public AuthActivityModule_ProvideScreenFactory(
      AuthActivityModule module, Provider<AuthActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthScreen get() {
    // The activity provider is called again on every get, and the module then returns that same
    // activity as the screen.
    return provideScreen(module, activityProvider.get());
  }

  public static AuthActivityModule_ProvideScreenFactory create(
      AuthActivityModule module, Provider<AuthActivity> activityProvider) {
    return new AuthActivityModule_ProvideScreenFactory(module, activityProvider);
  }

  /**
   * Proxies {@link AuthActivityModule#provideScreen(AuthActivity)}.
   */
  public static AuthScreen provideScreen(AuthActivityModule instance, AuthActivity activity) {
    AuthScreen screen = instance.provideScreen(activity);
    // The result is handed to O000000o.checkNotNull along with a message about non-nullable
    // provide methods.
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
