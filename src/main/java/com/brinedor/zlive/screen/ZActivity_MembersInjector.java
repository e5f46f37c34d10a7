/*
 * Dagger members injector for ZActivity that sets its two fragment injectors, the support-library
 * one and the android.app one. injectMembers takes one value from each provider and assigns it
 * through the static inject helpers. Other code can also call those helpers to set a single field.
 * create is a factory that wraps the two providers in a new injector.
 */
package com.brinedor.zlive.screen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class ZActivity_MembersInjector implements MembersInjector<ZActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    public ZActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    }

    public static MembersInjector<ZActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
        return new ZActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
    }

    /**
     * Sets only the android.app fragment injector and leaves the support one as it is.
     */
    public static void injectFrameworkFragmentInjector(
            ZActivity instance, DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
        instance.frameworkFragmentInjector = frameworkFragmentInjector;
    }

    public static void injectSupportFragmentInjector(
            ZActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    /**
     * The support injector is set before the framework one, and each call reads both providers
     * again.
     */
    @Override
    public void injectMembers(ZActivity instance) {
        injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    }
}
