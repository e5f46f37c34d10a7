/*
 * Fills the injectable fields of an MvpListFragment. injectMembers reads one value from each of
 * four providers and assigns the child fragment injector, host screen, screen and presenter;
 * create is a static factory that takes the providers in constructor order.
 */
package com.brinedor.zlive.screen.list;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class MvpListFragment_MembersInjector<M, V extends ListScreen<M>, P extends ListPresenter<? extends V, M>> implements MembersInjector<MvpListFragment<M, V, P>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<HostScreen> hostScreenProvider;
    private final Provider<P> presenterProvider;
    private final Provider<V> screenProvider;

    /**
     * The parameters go child injector, host screen, screen, presenter, which differs from the
     * field declaration order, so callers of create must follow the parameter order.
     */
    public MvpListFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<V> screenProvider, Provider<P> presenterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.hostScreenProvider = hostScreenProvider;
        this.screenProvider = screenProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <M, V extends ListScreen<M>, P extends ListPresenter<? extends V, M>> MembersInjector<MvpListFragment<M, V, P>> create(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<HostScreen> provider2, Provider<V> provider3, Provider<P> provider4) {
        return new MvpListFragment_MembersInjector<>(provider, provider2, provider3, provider4);
    }

    public void injectMembers(MvpListFragment<M, V, P> mvpListFragment) {
        // Each provider is asked again on every injectMembers call, so whether two fragments share
        // an instance depends on that provider's scope.
        mvpListFragment.childFragmentInjector = this.childFragmentInjectorProvider.get();
        mvpListFragment.hostScreen = this.hostScreenProvider.get();
        mvpListFragment.screen = this.screenProvider.get();
        mvpListFragment.presenter = this.presenterProvider.get();
    }
}
