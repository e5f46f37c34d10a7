/*
 * Declares the ServiceScope subcomponent for PIPService and its Factory, which creates the
 * injector for a PIPService.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ServiceScope;
import com.brinedor.zlive.screen.pip.PIPService;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributePIPService {
  private ComponentsBuilderModule_ContributePIPService() {}

  /**
   * Exposes the PIPService Factory through the wildcard AndroidInjector.Factory type used for
   * generic lookup.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PIPServiceSubcomponent.Factory builder);

  @ServiceScope
  public interface PIPServiceSubcomponent extends AndroidInjector<PIPService> {
    interface Factory extends AndroidInjector.Factory<PIPService> {}
  }
}
