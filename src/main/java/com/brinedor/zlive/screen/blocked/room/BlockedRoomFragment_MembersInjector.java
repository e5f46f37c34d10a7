/*
 * Fills the four injected fields of a BlockedRoomFragment from separate providers: the child
 * fragment injector, the host screen, the screen and the presenter. The constructor and create
 * only store the providers, and all the work happens in injectMembers. The fields are assigned
 * directly, so they must be reachable from this package. Injection has to finish before the swipe
 * and click handlers run, because those reach the presenter and host screen.
 */
package com.brinedor.zlive.screen.blocked.room;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class BlockedRoomFragment_MembersInjector implements MembersInjector<BlockedRoomFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<BlockedRoomScreen> screenProvider;

  private final Provider<BlockedRoomPresenter> presenterProvider;

  public BlockedRoomFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedRoomScreen> screenProvider,
      Provider<BlockedRoomPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockedRoomFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedRoomScreen> screenProvider,
      Provider<BlockedRoomPresenter> presenterProvider) {
    return new BlockedRoomFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BlockedRoomFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    // When supplied through BlockedRoomFragmentModule.provideScreen, this is the same fragment
    // being injected.
    instance.screen = screenProvider.get();
    // The provider is asked again on each injection, so whether the presenter is shared depends on
    // the provider's scoping.
    instance.presenter = presenterProvider.get();
  }
}
