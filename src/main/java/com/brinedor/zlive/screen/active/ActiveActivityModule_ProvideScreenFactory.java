/*
 * Dagger factory that yields the ActiveScreen by passing the provider's activity to the module's
 * provideScreen method. The static provideScreen is shared by get() and can also be called
 * directly with a module and an activity.
 */
package com.brinedor.zlive.screen.active;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ActiveActivityModule_ProvideScreenFactory implements Factory<ActiveScreen> {
  private final ActiveActivityModule module;

  private final Provider<ActiveActivity> activityProvider;

  public ActiveActivityModule_ProvideScreenFactory(ActiveActivityModule module,
      Provider<ActiveActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActiveScreen get() {
    return provideScreen(module, activityProvider.get());
  }

  public static ActiveActivityModule_ProvideScreenFactory create(ActiveActivityModule module,
      Provider<ActiveActivity> activityProvider) {
    return new ActiveActivityModule_ProvideScreenFactory(module, activityProvider);
  }

  public static ActiveScreen provideScreen(ActiveActivityModule instance,
      ActiveActivity activity) {
    // A null from the module fails here with a NullPointerException instead of being injected;
    // since the module returns its argument, this can only happen when the activity passed in is
    // null.
    return Preconditions.checkNotNull(instance.provideScreen(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
