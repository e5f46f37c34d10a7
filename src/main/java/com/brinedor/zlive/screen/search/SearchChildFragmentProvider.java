/*
 * Abstract provider whose single @HotScope method declares HotFragment as a fragment that can
 * receive injection.
 */
package com.brinedor.zlive.screen.search;

import com.brinedor.zlive.screen.search.hot.HotFragment;
import com.brinedor.zlive.screen.search.hot.HotScope;

public abstract class SearchChildFragmentProvider {
  @HotScope
  public abstract HotFragment hotFragmentInjector();
}
