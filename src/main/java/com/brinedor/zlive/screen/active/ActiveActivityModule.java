/*
 * Supplies the activity itself as the ActiveScreen, one per activity scope.
 */
package com.brinedor.zlive.screen.active;

import com.brinedor.zlive.di.scope.ActivityScope;

public final class ActiveActivityModule {
  @ActivityScope
  public final ActiveScreen provideScreen(ActiveActivity activity) {
    return activity;
  }
}
