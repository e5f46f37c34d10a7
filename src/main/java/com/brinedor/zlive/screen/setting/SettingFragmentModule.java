/*
 * Tells Dagger to use the settings fragment itself as its SettingScreen.
 */
package com.brinedor.zlive.screen.setting;

import com.brinedor.zlive.di.scope.FragmentScope;

public final class SettingFragmentModule {

  @FragmentScope
  public final SettingScreen provideScreen(SettingFragment fragment) {
    return fragment;
  }
}
