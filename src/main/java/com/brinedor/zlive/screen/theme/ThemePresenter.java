/*
 * Fragment-scoped presenter for the theme screen that only passes its ThemeScreen to the base
 * Presenter.
 */
package com.brinedor.zlive.screen.theme;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.Presenter;

@FragmentScope
public final class ThemePresenter extends Presenter<ThemeScreen> {
    public ThemePresenter(ThemeScreen screen) {
        super(screen);
    }
}
