/*
 * Dagger factory for PreferScreen. get takes a PreferDialogFragment from its provider and runs it
 * through the module's provideScreen, which returns that same fragment. The result goes to
 * O000000o.checkNotNull with a message about null results from a provides method and is then
 * returned. The static provideScreen works with a fragment already in hand, and create builds the
 * factory from a module and a fragment provider.
 */
package com.brinedor.zlive.screen.prefer;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class PreferFragmentModule_ProvideScreenFactory
        implements Factory<PreferScreen> {
    private final PreferFragmentModule module;

    private final Provider<PreferDialogFragment> fragmentProvider;

    public PreferFragmentModule_ProvideScreenFactory(PreferFragmentModule module,
                                                     Provider<PreferDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public PreferScreen get() {
        return provideScreen(module, fragmentProvider.get());
    }

    public static PreferFragmentModule_ProvideScreenFactory create(
            PreferFragmentModule module,
            Provider<PreferDialogFragment> fragmentProvider) {
        return new PreferFragmentModule_ProvideScreenFactory(module, fragmentProvider);
    }

    public static PreferScreen provideScreen(PreferFragmentModule instance,
                                             PreferDialogFragment dialogFragment) {
        PreferScreen screen = instance.provideScreen(dialogFragment);
        O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
        return screen;
    }
}
