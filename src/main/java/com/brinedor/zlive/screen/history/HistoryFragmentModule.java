/*
 * Supplies fragment-scoped dependencies: a new ListHistoryRoom use case, and the HistoryFragment
 * itself as its HistoryScreen.
 */
package com.brinedor.zlive.screen.history;

import com.brinedor.zlive.data.usecase.ListHistoryRoom;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class HistoryFragmentModule {

    @FragmentScope
    public final ListHistoryRoom provideUsecase() {
        return new ListHistoryRoom();
    }

    @FragmentScope
    public final HistoryScreen provideScreen(HistoryFragment fragment) {
        return fragment;
    }
}
