/*
 * Presenter for tab screens that only passes its screen to the base Presenter.
 */
package com.brinedor.zlive.screen.tab;

import com.brinedor.zlive.screen.Presenter;

public class TabPresenter<S extends TabScreen> extends Presenter<S> {
    public TabPresenter(S screen) {
        super(screen);
    }
}
