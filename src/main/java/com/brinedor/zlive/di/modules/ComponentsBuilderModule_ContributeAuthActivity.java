/*
 * Declares the ActivityScope subcomponent for AuthActivity and its Factory, which produces the
 * injector applied to each AuthActivity.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.auth.AuthActivity;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeAuthActivity {
  private ComponentsBuilderModule_ContributeAuthActivity() {}

  /**
   * Registers that Factory under the wildcard AndroidInjector.Factory type, so generic lookup code
   * can reach it.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    interface Factory extends AndroidInjector.Factory<AuthActivity> {}
  }
}
