/*
 * Factory form of NetModule.provideHttpLogging. It holds only the module, forwards every request
 * for a logging interceptor to it, and passes the result to O000000o.checkNotNull.
 */
package com.brinedor.zlive.di.modules;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.android.O000000o;

public final class NetModule_ProvideHttpLoggingFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideHttpLoggingFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideHttpLoggingFactory create(NetModule module) {
    return new NetModule_ProvideHttpLoggingFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLogging(NetModule instance) {
    return O000000o.checkNotNull(instance.provideHttpLogging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No instance is kept here, so each call configures a fresh interceptor at BASIC level that
    // writes through Timber.
    return provideHttpLogging(module);
  }
}
