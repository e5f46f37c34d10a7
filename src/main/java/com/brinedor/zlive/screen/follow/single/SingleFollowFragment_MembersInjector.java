/*
 * Fills a SingleFollowFragment's injected fields from four providers: the child fragment injector,
 * the host screen, the screen and the presenter. injectMembers sets them in that order and calls
 * each provider's get once per call. The fragment must therefore be injected before anything reads
 * hostScreen or presenter, such as the click actions from registerBinder or refresh.
 */
package com.brinedor.zlive.screen.follow.single;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class SingleFollowFragment_MembersInjector implements MembersInjector<SingleFollowFragment>  
{
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<SingleFollowScreen> screenProvider;

  private final Provider<SingleFollowPresenter> presenterProvider;

  public SingleFollowFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<SingleFollowScreen> screenProvider,
      Provider<SingleFollowPresenter> presenterProvider) {

    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleFollowFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<SingleFollowScreen> screenProvider,
      Provider<SingleFollowPresenter> presenterProvider) {
    return new SingleFollowFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  /**
   * Overwrites whatever the four fields already hold, so injecting twice replaces them with fresh
   * provider results.
   */
  @Override
  public void injectMembers(SingleFollowFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
