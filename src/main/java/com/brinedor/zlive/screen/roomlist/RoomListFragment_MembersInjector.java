/*
 * Sets the four injectable fields of a RoomListFragment from providers that are held from
 * construction. Each provider is queried once per injectMembers call and nothing is cached, so the
 * fragment gets whatever instance its provider yields at that moment.
 */
package com.brinedor.zlive.screen.roomlist;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomListFragment_MembersInjector<S extends RoomListScreen, P extends RoomListPresenter<? extends S>> implements MembersInjector<RoomListFragment<S, P>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<S> screenProvider;

  private final Provider<P> presenterProvider;

  public RoomListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  // A static alternative to the constructor that returns the injector typed by the S and P
  // inferred from the providers passed in.
  public static <S extends RoomListScreen, P extends RoomListPresenter<? extends S>> MembersInjector<RoomListFragment<S, P>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    return new RoomListFragment_MembersInjector<S, P>(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RoomListFragment<S, P> instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
