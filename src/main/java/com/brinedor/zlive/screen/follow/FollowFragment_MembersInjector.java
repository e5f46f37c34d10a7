/*
 * Fills FollowFragment's injected fields from five providers: the child fragment injector, host
 * screen, screen, presenter and pager adapter. injectMembers reads each provider once per call, in
 * that fixed order, and assigns the result straight into the fragment's fields. It has to run
 * before onViewCreated, since that method reads pagerAdapter and throws if it is still null.
 * injectPagerAdapter sets just the adapter field for callers that need only that one.
 */
package com.brinedor.zlive.screen.follow;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class FollowFragment_MembersInjector implements MembersInjector<FollowFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<HostScreen> hostScreenProvider;

    private final Provider<FollowScreen> screenProvider;

    private final Provider<FollowPresenter> presenterProvider;

    private final Provider<FollowPagerAdapter> pagerAdapterProvider;

    public FollowFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<FollowScreen> screenProvider, Provider<FollowPresenter> presenterProvider, Provider<FollowPagerAdapter> pagerAdapterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.hostScreenProvider = hostScreenProvider;
        this.screenProvider = screenProvider;
        this.presenterProvider = presenterProvider;
        this.pagerAdapterProvider = pagerAdapterProvider;
    }

    /**
     * Every call fetches from the providers again; whether that yields new objects depends on each
     * provider's binding, with FollowPresenter and FollowPagerAdapter declared FragmentScope.
     */
    public void injectMembers(FollowFragment instance) {
        instance.childFragmentInjector = this.childFragmentInjectorProvider.get();
        instance.hostScreen = this.hostScreenProvider.get();
        instance.screen = this.screenProvider.get();
        instance.presenter = this.presenterProvider.get();
        instance.pagerAdapter = this.pagerAdapterProvider.get();
    }

    /**
     * Only wraps the five providers; no values are fetched until injectMembers runs.
     */
    public static MembersInjector<FollowFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<FollowScreen> screenProvider, Provider<FollowPresenter> presenterProvider, Provider<FollowPagerAdapter> pagerAdapterProvider) {
        return new FollowFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, pagerAdapterProvider);
    }

    /**
     * Touches the pager adapter alone and leaves every other field as it was.
     */
    public static void injectPagerAdapter(FollowFragment instance, FollowPagerAdapter pagerAdapter) {
        instance.pagerAdapter = pagerAdapter;
    }

}
