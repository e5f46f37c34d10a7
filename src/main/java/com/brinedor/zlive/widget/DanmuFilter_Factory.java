/*
 * Dagger factory that builds a new DanmuFilter on every get; the factory itself is one shared
 * stateless instance returned by create.
 */
package com.brinedor.zlive.widget;

import dagger.internal.Factory;

public final class DanmuFilter_Factory implements Factory<DanmuFilter> {
  private static final DanmuFilter_Factory INSTANCE = new DanmuFilter_Factory();

  public static DanmuFilter_Factory create() {
    return INSTANCE;
  }

  public static DanmuFilter newInstance() {
    return new DanmuFilter();
  }

  @Override public DanmuFilter get() {
    return newInstance();
  }
}
