/*
 * Builds FollowPagerAdapter from a Context and a FragmentManager. get pulls both from their
 * providers and constructs a new adapter on every call. newInstance does the same with values
 * already in hand.
 */
package com.brinedor.zlive.screen.follow;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowPagerAdapter_Factory implements Factory<FollowPagerAdapter> {
    private final Provider<Context> contextProvider;

    private final Provider<FragmentManager> fmProvider;

    public FollowPagerAdapter_Factory(Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
        this.contextProvider = contextProvider;
        this.fmProvider = fmProvider;
    }

    @Override
    public FollowPagerAdapter get() {
        // The Context provider is read before the FragmentManager provider, in constructor
        // argument order.
        return new FollowPagerAdapter(contextProvider.get(), fmProvider.get());
    }

    public static FollowPagerAdapter_Factory create(Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
        return new FollowPagerAdapter_Factory(contextProvider, fmProvider);
    }

    public static FollowPagerAdapter newInstance(Context context, FragmentManager fm) {
        return new FollowPagerAdapter(context, fm);
    }
}
