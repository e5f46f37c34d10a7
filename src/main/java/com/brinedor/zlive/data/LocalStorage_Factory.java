/*
 * Dagger factory for LocalStorage. get() takes a Context and a Gson from the two Providers on
 * every call and passes them to the static newInstance, so each call builds a separate store and
 * reruns the cache-directory setup.
 */
package com.brinedor.zlive.data;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStorage_Factory implements Factory<LocalStorage> {
  private final Provider<Context> ctxProvider;

  private final Provider<Gson> gsonProvider;

  public LocalStorage_Factory(Provider<Context> ctxProvider, Provider<Gson> gsonProvider) {
    this.ctxProvider = ctxProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalStorage get() {
    // Both providers are queried on every call, so sharing a single store has to be handled by the
    // component's scoping.
    return newInstance(ctxProvider.get(), gsonProvider.get());
  }

  public static LocalStorage_Factory create(Provider<Context> ctxProvider, Provider<Gson> gsonProvider) {
    return new LocalStorage_Factory(ctxProvider, gsonProvider);
  }

  public static LocalStorage newInstance(Context ctx, Gson gson) {
    return new LocalStorage(ctx, gson);
  }
}
