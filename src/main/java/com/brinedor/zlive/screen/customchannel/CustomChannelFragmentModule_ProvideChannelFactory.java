/*
 * Dagger Factory for the CustomChannel. Each get() takes the fragment from its provider and hands
 * it, with the module, to the static provideChannel. That method calls the module and, through
 * Preconditions.checkNotNull, throws NullPointerException with the given message if the module
 * returns null. The shown module always returns a channel, falling back to an empty one, so the
 * check does not fire.
 */
package com.brinedor.zlive.screen.customchannel;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.db.CustomChannel;

import dagger.internal.Preconditions;

/**
 * Supplies the fragment's custom channel, read from its arguments.
 */
public final class CustomChannelFragmentModule_ProvideChannelFactory implements Factory<CustomChannel> {
  private final CustomChannelFragmentModule module;

  private final Provider<CustomChannelFragment> fragmentProvider;

  public CustomChannelFragmentModule_ProvideChannelFactory(CustomChannelFragmentModule module,
      Provider<CustomChannelFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static CustomChannelFragmentModule_ProvideChannelFactory create(CustomChannelFragmentModule module,
      Provider<CustomChannelFragment> fragmentProvider) {
    return new CustomChannelFragmentModule_ProvideChannelFactory(module, fragmentProvider);
  }

  @Override
  public CustomChannel get() {
    // Each call resolves the fragment again and asks the module anew.
    return provideChannel(module, fragmentProvider.get());
  }

  /**
   * Static form, so a channel can be provided with a ready fragment without a factory instance.
   */
  public static CustomChannel provideChannel(CustomChannelFragmentModule instance,
      CustomChannelFragment fragment) {
    return Preconditions.checkNotNull(instance.provideChannel(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
