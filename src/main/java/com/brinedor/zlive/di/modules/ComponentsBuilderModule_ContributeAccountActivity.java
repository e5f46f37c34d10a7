/*
 * Declares the ActivityScope subcomponent that injects AccountActivity, along with its Factory,
 * which builds an AndroidInjector for a given AccountActivity.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.account.AccountActivity;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeAccountActivity {
  private ComponentsBuilderModule_ContributeAccountActivity() {}

  /**
   * Binds the subcomponent Factory under the wildcard AndroidInjector.Factory type, so it can be
   * looked up without knowing the activity type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
    interface Factory extends AndroidInjector.Factory<AccountActivity> {}
  }
}
