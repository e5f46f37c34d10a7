/*
 * Declares the ActivityScope subcomponent that injects HostActivity, plus the Factory that builds
 * an AndroidInjector for it.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.host.HostActivity;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeHostActivity {
  private ComponentsBuilderModule_ContributeHostActivity() {}

  /**
   * Binds the HostActivity Factory as an AndroidInjector.Factory of unknown type, so it can be
   * found by generic injector lookup.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HostActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface HostActivitySubcomponent extends AndroidInjector<HostActivity> {
    interface Factory extends AndroidInjector.Factory<HostActivity> {}
  }
}
