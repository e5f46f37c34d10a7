/*
 * Provides SettingFragment's injector through a FragmentScope subcomponent, whose Factory the
 * abstract binding method accepts and returns as a wildcard AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.setting.SettingFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link SettingFragment}.
 */
public abstract class HostFragmentsProvider_ContributeSettingFragment {
  /**
   * Private constructor: nothing outside this class creates an instance.
   */
  private HostFragmentsProvider_ContributeSettingFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    interface Factory extends AndroidInjector.Factory<SettingFragment> {}
  }
}
