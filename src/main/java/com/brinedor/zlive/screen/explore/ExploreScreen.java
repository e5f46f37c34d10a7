/*
 * Contract for the explore fragment: it exposes its host screen and reports load failures.
 */
package com.brinedor.zlive.screen.explore;

import com.brinedor.zlive.screen.Screen;
import com.brinedor.zlive.screen.host.HostScreen;

public interface ExploreScreen extends Screen {
   HostScreen homeScreen();

   void loadFailed(Throwable error);

   public static final class DefaultImpls {
      /**
       * Empty body, so refresh-state calls routed here have no effect.
       */
      public static void onRefreshing(ExploreScreen screen, boolean refreshing) {
      }
   }
}
