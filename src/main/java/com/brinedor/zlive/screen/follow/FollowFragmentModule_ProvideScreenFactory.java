/*
 * Yields the FollowScreen for the follow fragment by asking the module's provideScreen, which
 * returns the fragment itself. The result goes to O000000o.checkNotNull with a message about null
 * from a non-@Nullable provides method before it is returned. Each get asks the provider for a
 * fragment again.
 */
package com.brinedor.zlive.screen.follow;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class FollowFragmentModule_ProvideScreenFactory implements Factory<FollowScreen> {
    private final FollowFragmentModule module;

    private final Provider<FollowFragment> fragmentProvider;

    public FollowFragmentModule_ProvideScreenFactory(FollowFragmentModule module, Provider<FollowFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public FollowScreen get() {
        return provideScreen(module, fragmentProvider.get());
    }

    public static FollowFragmentModule_ProvideScreenFactory create(FollowFragmentModule module, Provider<FollowFragment> fragmentProvider) {
        return new FollowFragmentModule_ProvideScreenFactory(module, fragmentProvider);
    }

    /**
     * Static, so a caller can get the screen without building a factory instance first.
     */
    public static FollowScreen provideScreen(FollowFragmentModule instance, FollowFragment fragment) {
        FollowScreen screen = instance.provideScreen(fragment);
        O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
        return screen;
    }
}
