/*
 * Declares the ActivityScope subcomponent that injects ActiveActivity, and the Factory that
 * creates an injector for one ActiveActivity instance.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.active.ActiveActivity;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeActiveActivity {
  private ComponentsBuilderModule_ContributeActiveActivity() {}

  /**
   * Exposes the ActiveActivity Factory as a plain AndroidInjector.Factory, the form used where
   * injector factories are looked up generically.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActiveActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ActiveActivitySubcomponent extends AndroidInjector<ActiveActivity> {
    interface Factory extends AndroidInjector.Factory<ActiveActivity> {}
  }
}
