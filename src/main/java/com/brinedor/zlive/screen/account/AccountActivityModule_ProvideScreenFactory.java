/*
 * Wraps AccountActivityModule.provideScreen as a Factory. get pulls the current activity from its
 * provider and passes it, with the module, to the static provideScreen. That method hands the
 * module's result to checkNotNull along with a message that rejects null.
 */
package com.brinedor.zlive.screen.account;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class AccountActivityModule_ProvideScreenFactory
  implements Factory<AccountScreen> {
  private final AccountActivityModule module;

  private final Provider<AccountActivity> activityProvider;

  public AccountActivityModule_ProvideScreenFactory(AccountActivityModule module,
      Provider<AccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AccountActivityModule_ProvideScreenFactory create(AccountActivityModule module,
      Provider<AccountActivity> activityProvider) {
    return new AccountActivityModule_ProvideScreenFactory(module, activityProvider);
  }

  /**
   * Static so the module method can be called without a factory instance; because the module
   * returns its argument, the screen is the same object as the activity.
   */
  public static AccountScreen provideScreen(AccountActivityModule instance,
      AccountActivity activity) {
    return O000000o.checkNotNull(instance.provideScreen(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountScreen get() {
    return provideScreen(module, activityProvider.get());
  }
}
