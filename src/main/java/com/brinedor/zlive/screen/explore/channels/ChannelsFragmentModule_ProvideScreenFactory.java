/*
 * Dagger Factory for ChannelsScreen. get() takes the ChannelsFragment from its provider and hands
 * it to the module, which returns that same fragment typed as the screen interface. As in the
 * use-case factory, the result goes through O000000o.checkNotNull with the non-@Nullable @Provides
 * message.
 */
package com.brinedor.zlive.screen.explore.channels;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class ChannelsFragmentModule_ProvideScreenFactory implements Factory<ChannelsScreen> {
  private final ChannelsFragmentModule module;

  private final Provider<ChannelsFragment> fragmentProvider;

  public ChannelsFragmentModule_ProvideScreenFactory(ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChannelsScreen get() {
    // The fragment provider is asked on each call, so the screen is whichever fragment that
    // provider yields.
    return provideScreen(module, fragmentProvider.get());
  }

  public static ChannelsFragmentModule_ProvideScreenFactory create(ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider) {
    return new ChannelsFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static ChannelsScreen provideScreen(ChannelsFragmentModule instance,
      ChannelsFragment fragment) {
    return O000000o.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
