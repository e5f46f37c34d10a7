/*
 * Dagger module that supplies the WebScreen by handing back the WebActivity itself.
 */
package com.brinedor.zlive.screen.web;

import com.brinedor.zlive.di.scope.ActivityScope;

public final class WebActivityModule {
  @ActivityScope
  public final WebScreen provideScreen(WebActivity activity) {
    return activity;
  }
}
