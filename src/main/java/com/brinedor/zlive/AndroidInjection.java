package com.brinedor.zlive;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Injection for androidx fragments, which dagger.android only does for the platform Fragment. A
 * fragment is injected by the nearest FragmentInjectorProvider: a parent fragment, else its
 * activity, else the application (BaseApplication).
 */
public final class AndroidInjection {

    private AndroidInjection() {
    }

    public static void inject(Fragment fragment) {
        FragmentInjectorProvider provider = findProvider(fragment);
        AndroidInjector<Fragment> injector = provider.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(provider.getClass().getName() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    /**
     * Sets the injector BaseApplication hands out for fragments; the generated component calls it
     * when it injects the application.
     */
    public static void inject(BaseApplication application, DispatchingAndroidInjector<Fragment> injector) {
        application.supportFragmentInjector = injector;
    }

    private static FragmentInjectorProvider findProvider(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        while (parent != null) {
            if (parent instanceof FragmentInjectorProvider) {
                return (FragmentInjectorProvider) parent;
            }
            parent = parent.getParentFragment();
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof FragmentInjectorProvider) {
            return (FragmentInjectorProvider) activity;
        }
        if (activity != null && activity.getApplication() instanceof FragmentInjectorProvider) {
            return (FragmentInjectorProvider) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getName());
    }
}
