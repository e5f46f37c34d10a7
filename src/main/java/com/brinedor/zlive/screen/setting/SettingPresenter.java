/*
 * Presenter for the settings screen; it adds nothing to the base Presenter beyond binding the
 * SettingScreen type.
 */
package com.brinedor.zlive.screen.setting;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.Presenter;

@FragmentScope
public final class SettingPresenter extends Presenter<SettingScreen> {

  public SettingPresenter(SettingScreen view) {
    super(view);
  }
}
