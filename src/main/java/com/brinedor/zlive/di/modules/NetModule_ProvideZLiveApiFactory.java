/*
 * Supplies the ZLiveApi binding. get() takes an OkHttpClient and a Gson from their providers and
 * passes them, with the module, to the static provideZLiveApi. That method asks NetModule to build
 * the API and runs the result through O000000o.checkNotNull before returning it.
 */
package com.brinedor.zlive.di.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import com.brinedor.zlive.data.ZLiveApi;

import dagger.android.O000000o;

public final class NetModule_ProvideZLiveApiFactory implements Factory<ZLiveApi> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideZLiveApiFactory(
      NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ZLiveApi get() {
    // Both providers are queried on every call, so whether client and Gson are shared depends on
    // their own scoping.
    return provideZLiveApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideZLiveApiFactory create(
      NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideZLiveApiFactory(module, clientProvider, gsonProvider);
  }

  public static ZLiveApi provideZLiveApi(NetModule instance, OkHttpClient client, Gson gson) {
    ZLiveApi api = instance.provideZLiveApi(client, gson);
    O000000o.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
