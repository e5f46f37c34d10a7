/*
 * Dagger factory that builds a ZDbOpenHelper from a Context provider.
 */
package com.brinedor.zlive.data.db;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZDbOpenHelper_Factory implements Factory<ZDbOpenHelper> {
  private final Provider<Context> ctxProvider;

  public ZDbOpenHelper_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ZDbOpenHelper get() {
    // Each call constructs a separate helper around the Context the provider returns at that
    // moment.
    return newInstance(ctxProvider.get());
  }

  public static ZDbOpenHelper_Factory create(Provider<Context> ctxProvider) {
    return new ZDbOpenHelper_Factory(ctxProvider);
  }

  public static ZDbOpenHelper newInstance(Context ctx) {
    return new ZDbOpenHelper(ctx);
  }
}
