/*
 * Binds the FollowTabFragment subcomponent's factory as the AndroidInjector factory for that
 * fragment, with the subcomponent scoped by FollowTabScope. The private constructor keeps the
 * class from being instantiated, so it only carries these declarations.
 */
package com.brinedor.zlive.screen.follow;

import com.brinedor.zlive.screen.follow.tab.FollowTabFragment;
import com.brinedor.zlive.screen.follow.tab.FollowTabScope;

import dagger.android.AndroidInjector;

public abstract class FollowTabFragmentProvider_FollowTabFragmentInjector {
    private FollowTabFragmentProvider_FollowTabFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FollowTabFragmentSubcomponent.Factory builder);

    @FollowTabScope
    public interface FollowTabFragmentSubcomponent extends AndroidInjector<FollowTabFragment> {
        interface Factory extends AndroidInjector.Factory<FollowTabFragment> {
        }
    }

}
