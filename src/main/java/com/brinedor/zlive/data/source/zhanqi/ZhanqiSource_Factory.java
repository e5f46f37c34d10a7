/*
 * Supplies ZhanqiSource instances for Dagger by combining an OkHttpClient, a JsonParser and a
 * Platform into a new source. create() wraps the three providers in a factory, and newInstance()
 * skips the providers when the caller already has the three objects.
 */
package com.brinedor.zlive.data.source.zhanqi;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class ZhanqiSource_Factory implements Factory<ZhanqiSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public ZhanqiSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;

    this.parserProvider = parserProvider;

    this.platformProvider = platformProvider;

  }

  public static ZhanqiSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    return new ZhanqiSource_Factory(clientProvider ,
        parserProvider , platformProvider );
  }

  public static ZhanqiSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new ZhanqiSource(client , parser , platform );
  }

  /**
   * Each call asks every provider once, in the order client, parser, platform, and returns a fresh
   * ZhanqiSource. Whether the parts are shared therefore depends on how the providers are scoped.
   */
  @Override
  public ZhanqiSource get() {
    return new ZhanqiSource(clientProvider.get() ,
        parserProvider.get() , platformProvider.get() );
  }
}
