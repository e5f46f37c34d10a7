/*
 * Dagger Factory for CustomChannelScreen. get() resolves the fragment and passes it through the
 * module's provideScreen. That method returns its argument, so the screen is the fragment object
 * itself. checkNotNull throws NullPointerException only if the fragment provider yields null.
 */
package com.brinedor.zlive.screen.customchannel;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the fragment itself as its CustomChannelScreen.
 */
public final class CustomChannelFragmentModule_ProvideScreenFactory implements Factory<CustomChannelScreen> {
  private final CustomChannelFragmentModule module;

  private final Provider<CustomChannelFragment> fragmentProvider;

  public CustomChannelFragmentModule_ProvideScreenFactory(CustomChannelFragmentModule module,
      Provider<CustomChannelFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CustomChannelScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  /**
   * Builds a factory around the module and fragment provider; it holds no other state.
   */
  public static CustomChannelFragmentModule_ProvideScreenFactory create(CustomChannelFragmentModule module,
      Provider<CustomChannelFragment> fragmentProvider) {
    return new CustomChannelFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  /**
   * Static form for callers that already hold the fragment.
   */
  public static CustomChannelScreen provideScreen(CustomChannelFragmentModule instance,
      CustomChannelFragment fragment) {
    return Preconditions.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
