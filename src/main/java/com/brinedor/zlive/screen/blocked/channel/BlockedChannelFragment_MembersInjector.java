/*
 * Fills four fields of a BlockedChannelFragment: the child fragment injector, the host screen, the
 * screen and the presenter, each fetched from its Provider when injectMembers runs. The fields are
 * assigned directly, so they must stay visible to this package. The presenter is built with the
 * same screen, which is the fragment, so the fragment and the presenter refer to each other after
 * injection.
 */
package com.brinedor.zlive.screen.blocked.channel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class BlockedChannelFragment_MembersInjector implements MembersInjector<BlockedChannelFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<BlockedChannelScreen> screenProvider;

  private final Provider<BlockedChannelPresenter> presenterProvider;

  public BlockedChannelFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedChannelScreen> screenProvider,
      Provider<BlockedChannelPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BlockedChannelFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    // Per BlockedChannelFragmentModule, this provider returns the fragment itself, so this field
    // points back at the instance being injected.
    instance.screen = screenProvider.get();
    // The presenter is assigned last, after the screen it was built from.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BlockedChannelFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedChannelScreen> screenProvider,
      Provider<BlockedChannelPresenter> presenterProvider) {
    return new BlockedChannelFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }
}
