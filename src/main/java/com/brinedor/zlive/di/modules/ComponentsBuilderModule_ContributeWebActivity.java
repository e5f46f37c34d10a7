/*
 * Declares the ActivityScope subcomponent that injects WebActivity, and its Factory, which builds
 * an injector for one WebActivity.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.web.WebActivity;

import dagger.android.AndroidInjector;

public abstract class ComponentsBuilderModule_ContributeWebActivity {
  private ComponentsBuilderModule_ContributeWebActivity() {}

  /**
   * Publishes the WebActivity Factory as a wildcard AndroidInjector.Factory, so code that does not
   * know the activity type can use it.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
    interface Factory extends AndroidInjector.Factory<WebActivity> {}
  }
}
