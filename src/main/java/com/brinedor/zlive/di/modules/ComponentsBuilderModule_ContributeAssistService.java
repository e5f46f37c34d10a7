/*
 * Declares the ServiceScope subcomponent that injects AssistService, together with the Factory
 * that produces an AndroidInjector for an AssistService.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ServiceScope;
import com.brinedor.zlive.screen.assist.AssistService;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeAssistService {
  /**
   * Private constructor: the class only carries declarations and is never instantiated or
   * subclassed elsewhere.
   */
  private ComponentsBuilderModule_ContributeAssistService() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssistServiceSubcomponent.Factory builder);

  @ServiceScope
  public interface AssistServiceSubcomponent extends AndroidInjector<AssistService> {
    interface Factory extends AndroidInjector.Factory<AssistService> {}
  }
}
