/*
 * Screen contract for tab pages, where DefaultImpls gives onRefreshing an empty default body.
 */
package com.brinedor.zlive.screen.tab;

import com.brinedor.zlive.screen.Screen;

public interface TabScreen extends Screen {

    final class DefaultImpls {
        public static void onRefreshing(TabScreen screen, boolean refreshing) {
        }
    }
}
