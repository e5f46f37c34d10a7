/*
 * Dagger factory for the WebScreen binding: get takes a WebActivity from its provider and passes
 * it through the module's provideScreen. The result is null-checked before it is returned.
 */
package com.brinedor.zlive.screen.web;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class WebActivityModule_ProvideScreenFactory implements Factory<WebScreen> {
  private final WebActivityModule module;

  private final Provider<WebActivity> activityProvider;

  public WebActivityModule_ProvideScreenFactory(WebActivityModule module,
                                                Provider<WebActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebScreen get() {
    // Each call reads the activity provider again and caches nothing, so any reuse of the screen
    // depends on that provider.
    return provideScreen(module, activityProvider.get());
  }

  public static WebActivityModule_ProvideScreenFactory create(WebActivityModule module,
                                                              Provider<WebActivity> activityProvider) {
    return new WebActivityModule_ProvideScreenFactory(module, activityProvider);
  }

  /**
   * Both get and outside callers use this static path, so the null check on the module result runs
   * either way.
   */
  public static WebScreen provideScreen(WebActivityModule instance, WebActivity activity) {
    WebScreen screen = instance.provideScreen(activity);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
