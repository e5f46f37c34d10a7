/*
 * Sets the four injected fields of a PreferDialogFragment from their providers, each time
 * injectMembers runs: the child fragment injector, the host screen, the screen and the presenter,
 * in that order. The fields are assigned directly, so they have to be reachable from this package.
 * create builds the injector from the same four providers.
 */
package com.brinedor.zlive.screen.prefer;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class PreferDialogFragment_MembersInjector
        implements MembersInjector<PreferDialogFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>>
            childFragmentInjectorProvider;

    private final Provider<HostScreen> hostScreenProvider;

    private final Provider<PreferScreen> screenProvider;

    private final Provider<PreferPresenter> presenterProvider;

    public PreferDialogFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<HostScreen> hostScreenProvider,
            Provider<PreferScreen> screenProvider, Provider<PreferPresenter> presenterProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.hostScreenProvider = hostScreenProvider;
        this.screenProvider = screenProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PreferDialogFragment instance) {
        instance.childFragmentInjector = childFragmentInjectorProvider.get();
        instance.hostScreen = hostScreenProvider.get();
        // The screen comes from its own provider. With the PreferFragmentModule binding, that
        // provider returns the PreferDialogFragment it is given.
        instance.screen = screenProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<PreferDialogFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<HostScreen> hostScreenProvider,
            Provider<PreferScreen> screenProvider, Provider<PreferPresenter> presenterProvider) {
        return new PreferDialogFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
    }
}
