/*
 * Dagger Factory for the Site. get() takes the fragment from its provider and asks the module to
 * read ARG_SITE from that fragment's arguments.
 */
package com.brinedor.zlive.screen.explore.channels;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Site;

public final class ChannelsFragmentModule_ProvideSiteFactory implements Factory<Site> {
  private final ChannelsFragmentModule module;

  private final Provider<ChannelsFragment> fragmentProvider;

  public ChannelsFragmentModule_ProvideSiteFactory(ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Site get() {
    return provideSite(module, fragmentProvider.get());
  }

  public static ChannelsFragmentModule_ProvideSiteFactory create(ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider) {
    return new ChannelsFragmentModule_ProvideSiteFactory(module, fragmentProvider);
  }

  /**
   * Unlike the screen and use-case factories there is no null check here, so a host tab's null
   * Site flows on to FetchChannels and to the fragment's site field.
   */
  public static Site provideSite(ChannelsFragmentModule instance, ChannelsFragment fragment) {
    return instance.provideSite(fragment);
  }
}
