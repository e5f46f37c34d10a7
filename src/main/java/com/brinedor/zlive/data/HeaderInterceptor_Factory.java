package com.brinedor.zlive.data;

import dagger.internal.Factory;

/**
 * Dagger factory for HeaderInterceptor. create() always returns the same factory, but get() and
 * newInstance() build a new interceptor on every call, which reruns its constructor lookups.
 */
public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private static final HeaderInterceptor_Factory INSTANCE = new HeaderInterceptor_Factory();

  @Override
  public HeaderInterceptor get() {
    return newInstance();
  }

  public static HeaderInterceptor_Factory create() {
    return INSTANCE;
  }

  public static HeaderInterceptor newInstance() {
    return new HeaderInterceptor();
  }
}
