/*
 * View contract for the follow screen, adding refresh to Screen; DefaultImpls.onRefreshing is an
 * empty default that ignores its arguments.
 */
package com.brinedor.zlive.screen.follow;

import com.brinedor.zlive.screen.Screen;

public interface FollowScreen extends Screen {
    void refresh();
    final class DefaultImpls {
        public static void onRefreshing(FollowScreen screen, boolean refreshing) {
        }
    }
}
