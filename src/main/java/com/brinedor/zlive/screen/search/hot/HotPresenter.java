/*
 * Presenter for HotScreen that only passes the screen on to its superclass.
 */
package com.brinedor.zlive.screen.search.hot;

import com.brinedor.zlive.screen.Presenter;

/**
 * Presenter of hot
 */
@HotScope
public final class HotPresenter extends Presenter<HotScreen> {
    public HotPresenter(HotScreen screen) {
        super(screen);
    }
}
