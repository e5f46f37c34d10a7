/*
 * Dagger factory for HeaderInterceptor2: create() returns the single shared factory, and each
 * get() builds a fresh interceptor, which needs no dependencies.
 */
package com.brinedor.zlive.data;

import dagger.internal.Factory;

public final class HeaderInterceptor2_Factory implements Factory<HeaderInterceptor2> {
  private static final HeaderInterceptor2_Factory INSTANCE = new HeaderInterceptor2_Factory();

  @Override
  public HeaderInterceptor2 get() {
    return newInstance();
  }

  public static HeaderInterceptor2_Factory create() {
    return INSTANCE;
  }

  public static HeaderInterceptor2 newInstance() {
    return new HeaderInterceptor2();
  }
}
