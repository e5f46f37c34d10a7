/*
 * Fills the four injected fields of FollowTabFragment: the child-fragment injector, the host
 * screen, the screen and the presenter. The constructor stores one provider per field.
 * injectMembers resolves each provider once per call and assigns the result directly to the
 * fragment's field, so those fields must stay visible within this package. Until injectMembers
 * runs, the fragment's presenter and host screen are still unset.
 */
package com.brinedor.zlive.screen.follow.tab;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class FollowTabFragment_MembersInjector
    implements MembersInjector<FollowTabFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<FollowTabScreen> screenProvider;

  private final Provider<FollowTabPresenter> presenterProvider;

  public FollowTabFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<FollowTabScreen> screenProvider,
      Provider<FollowTabPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FollowTabFragment instance) {
    // Each assignment calls its provider anew, so repeat injection may or may not yield the same
    // objects, depending on the providers' scopes.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FollowTabFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<FollowTabScreen> screenProvider,
      Provider<FollowTabPresenter> presenterProvider) {
    return new FollowTabFragment_MembersInjector(
        childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }
}
