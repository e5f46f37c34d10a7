/*
 * Exposes NetModule.provideAuthInterceptor as a Dagger Factory. It needs only the module, because
 * the provides method takes no arguments, and it passes the result to O000000o.checkNotNull.
 */
package com.brinedor.zlive.di.modules;

import dagger.internal.Factory;
import com.brinedor.zlive.data.AuthInterceptor;

import dagger.android.O000000o;

public final class NetModule_ProvideAuthInterceptorFactory
    implements Factory<AuthInterceptor> {
  private final NetModule module;

  public NetModule_ProvideAuthInterceptorFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideAuthInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideAuthInterceptorFactory(module);
  }

  public static AuthInterceptor provideAuthInterceptor(NetModule instance) {
    return O000000o.checkNotNull(
        instance.provideAuthInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthInterceptor get() {
    // provideAuthInterceptor builds a new AuthInterceptor on each call, and this factory caches
    // nothing, so each get() yields a distinct instance.
    return provideAuthInterceptor(module);
  }
}
