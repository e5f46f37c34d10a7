/*
 * Screen contract for hot results, in which DefaultImpls.onRefreshing is a no-op that takes the
 * screen explicitly.
 */
package com.brinedor.zlive.screen.search.hot;

import com.brinedor.zlive.screen.Screen;

public interface HotScreen extends Screen {

    public static final class DefaultImpls {

        public static void onRefreshing(final HotScreen screen, boolean refreshing) {
        }
    }
}
