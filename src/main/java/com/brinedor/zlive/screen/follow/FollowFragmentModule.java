/*
 * Supplies two bindings taken from the follow fragment: its child fragment manager, and the
 * fragment itself as its FollowScreen, scoped to FragmentScope.
 */
package com.brinedor.zlive.screen.follow;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.di.scope.FragmentScope;

public final class FollowFragmentModule {
    public final FragmentManager provideFragmentManager(FollowFragment fragment) {
        return fragment.getChildFragmentManager();
    }

    @FragmentScope
    public final FollowScreen provideScreen(FollowFragment fragment) {
        return fragment;
    }

}
