package com.brinedor.zlive.android;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new NetStat on every get, with the Context taken from the provider at that moment.
 */
public final class NetStat_Factory implements Factory<NetStat> {
  private final Provider<Context> contextProvider;

  public NetStat_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetStat get() {
    return newInstance(contextProvider.get());
  }

  public static NetStat_Factory create(Provider<Context> contextProvider) {
    return new NetStat_Factory(contextProvider);
  }

  public static NetStat newInstance(Context context) {
    return new NetStat(context);
  }
}
