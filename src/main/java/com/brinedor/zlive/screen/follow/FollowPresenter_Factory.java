/*
 * Creates a FollowPresenter for a FollowScreen, taken either from the provider on each get or
 * passed directly to newInstance; each call builds a new presenter.
 */
package com.brinedor.zlive.screen.follow;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
    private final Provider<FollowScreen> viewProvider;

    public FollowPresenter_Factory(Provider<FollowScreen> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public FollowPresenter get() {
        return new FollowPresenter(viewProvider.get());
    }

    public static FollowPresenter_Factory create(Provider<FollowScreen> viewProvider) {
        return new FollowPresenter_Factory(viewProvider);
    }

    public static FollowPresenter newInstance(FollowScreen view) {
        return new FollowPresenter(view);
    }
}
