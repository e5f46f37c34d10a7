/*
 * Declares, under FollowTabScope, an injector for FollowTabFragment; the abstract method is only a
 * declaration with no body.
 */
package com.brinedor.zlive.screen.follow;

import com.brinedor.zlive.screen.follow.tab.FollowTabFragment;
import com.brinedor.zlive.screen.follow.tab.FollowTabScope;

public abstract class FollowTabFragmentProvider {
    @FollowTabScope
    public abstract FollowTabFragment followTabFragmentInjector();
}
