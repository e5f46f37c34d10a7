/*
 * Dagger factory that produces the AssistScreen by calling AssistServiceModule.provideScreen with
 * a binder taken from its provider.
 */
package com.brinedor.zlive.screen.assist;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class AssistServiceModule_ProvideScreenFactory implements Factory<AssistScreen> {
  private final AssistServiceModule module;

  private final Provider<AssistBinder> binderProvider;

  public AssistServiceModule_ProvideScreenFactory(
      AssistServiceModule module, Provider<AssistBinder> binderProvider) {
    this.module = module;
    this.binderProvider = binderProvider;
  }

  @Override
  public AssistScreen get() {
    // Each call draws a binder from the provider and routes it through the static helper.
    return provideScreen(module, binderProvider.get());
  }

  public static AssistServiceModule_ProvideScreenFactory create(
      AssistServiceModule module, Provider<AssistBinder> binderProvider) {
    return new AssistServiceModule_ProvideScreenFactory(module, binderProvider);
  }

  public static AssistScreen provideScreen(AssistServiceModule instance, AssistBinder binder) {
    AssistScreen screen = instance.provideScreen(binder);
    // The screen returned by the module is passed to O000000o.checkNotNull with a message saying
    // the method may not return null.
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
