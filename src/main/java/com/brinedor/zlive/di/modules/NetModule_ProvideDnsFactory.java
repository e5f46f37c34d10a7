/*
 * Wraps NetModule.provideDns in a Dagger Factory, so the DNS resolver can be requested through a
 * Provider holding only the module.
 */
package com.brinedor.zlive.di.modules;

import okhttp3.Dns;
import dagger.internal.Factory;

import dagger.android.O000000o;

public final class NetModule_ProvideDnsFactory implements Factory<Dns> {
  private final NetModule module;

  public NetModule_ProvideDnsFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideDnsFactory create(NetModule module) {
    return new NetModule_ProvideDnsFactory(module);
  }

  public static Dns provideDns(NetModule instance) {
    return O000000o.checkNotNull(instance.provideDns(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Dns get() {
    // Each get() reruns provideDns, which rereads and logs the HTTP DNS preference, so results
    // follow the current setting.
    return provideDns(module);
  }
}
