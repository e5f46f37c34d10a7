/*
 * Activity-scoped presenter for the web screen that only passes its WebScreen up to the base
 * Presenter.
 */
package com.brinedor.zlive.screen.web;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.screen.Presenter;

@ActivityScope
public final class WebPresenter extends Presenter<WebScreen> {
  public WebPresenter(WebScreen screen) {
    super(screen);
  }
}
