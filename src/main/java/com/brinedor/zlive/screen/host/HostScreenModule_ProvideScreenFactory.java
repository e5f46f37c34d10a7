/*
 * Supplies HostScreen by pulling a HostActivity from its provider and calling provideScreen on the
 * stored HostScreenModule. The static provideScreen runs that module method and passes the result
 * to O000000o.checkNotNull, along with a message about null returns, before returning it.
 */
package com.brinedor.zlive.screen.host;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HostScreenModule_ProvideScreenFactory implements Factory<HostScreen> {
  private final HostScreenModule module;

  private final Provider<HostActivity> activityProvider;

  public HostScreenModule_ProvideScreenFactory(HostScreenModule module,
      Provider<HostActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public HostScreen get() {
    // Asks the activity provider on every call; nothing is cached.
    return provideScreen(module, activityProvider.get());
  }

  public static HostScreenModule_ProvideScreenFactory create(HostScreenModule module,
      Provider<HostActivity> activityProvider) {
    return new HostScreenModule_ProvideScreenFactory(module, activityProvider);
  }

  public static HostScreen provideScreen(HostScreenModule instance, HostActivity activity) {
    // The module returns the activity it receives, so the result is null only if the provider gave
    // null.
    HostScreen screen = instance.provideScreen(activity);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
