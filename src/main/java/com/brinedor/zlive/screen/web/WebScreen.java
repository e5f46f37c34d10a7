/*
 * Screen contract for the web view, with a no-op onRefreshing default kept in DefaultImpls.
 */
package com.brinedor.zlive.screen.web;

import com.brinedor.zlive.screen.Screen;

public interface WebScreen extends Screen {
  public static final class DefaultImpls {
    public static void onRefreshing(WebScreen $this, boolean refreshing) {
    }
  }
}
