/*
 * Yields a FragmentManager for the follow fragment. get takes a fragment from its provider and
 * runs the module's provideFragmentManager on it. The static helper passes the result to
 * O000000o.checkNotNull, along with a message about a null returned from a non-@Nullable provides
 * method, before returning it. Nothing is cached, so every get repeats both steps.
 */
package com.brinedor.zlive.screen.follow;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class FollowFragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final FollowFragmentModule module;

    private final Provider<FollowFragment> fragmentProvider;

    public FollowFragmentModule_ProvideFragmentManagerFactory(FollowFragmentModule module, Provider<FollowFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager(module, fragmentProvider.get());
    }

    /**
     * create only wraps its two arguments; it has no further logic.
     */
    public static FollowFragmentModule_ProvideFragmentManagerFactory create(FollowFragmentModule module, Provider<FollowFragment> fragmentProvider) {
        return new FollowFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
    }

    /**
     * Static, so a caller can get the manager without building a factory instance first.
     */
    public static FragmentManager provideFragmentManager(FollowFragmentModule instance, FollowFragment fragment) {
        FragmentManager manager = instance.provideFragmentManager(fragment);
        O000000o.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
