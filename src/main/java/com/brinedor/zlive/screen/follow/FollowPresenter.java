/*
 * Presenter for the follow screen, created per fragment scope, adding nothing to Presenter beyond
 * binding it to a FollowScreen.
 */
package com.brinedor.zlive.screen.follow;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.Presenter;

@FragmentScope
public final class FollowPresenter extends Presenter<FollowScreen> {
    public FollowPresenter( FollowScreen view) {
        super(view);
    }
}
