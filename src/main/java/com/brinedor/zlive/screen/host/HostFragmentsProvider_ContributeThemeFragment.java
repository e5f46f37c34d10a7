/*
 * Declares ThemeFragment's FragmentScope injector subcomponent and an abstract method that accepts
 * its Factory and returns it as AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.theme.ThemeFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link ThemeFragment}.
 */
public abstract class HostFragmentsProvider_ContributeThemeFragment {
  private HostFragmentsProvider_ContributeThemeFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ThemeFragmentSubcomponent.Factory builder);

  /**
   * The nested Factory creates injectors typed to ThemeFragment alone.
   */
  @FragmentScope
  public interface ThemeFragmentSubcomponent extends AndroidInjector<ThemeFragment> {
    interface Factory extends AndroidInjector.Factory<ThemeFragment> {}
  }
}
