/*
 * Provides the ThemeFragment itself as its ThemeScreen within the fragment scope.
 */
package com.brinedor.zlive.screen.theme;

import com.brinedor.zlive.di.scope.FragmentScope;

public final class ThemeFragmentModule {
    @FragmentScope
    public final ThemeScreen provideScreen(ThemeFragment fragment) {
        return fragment;
    }
}
