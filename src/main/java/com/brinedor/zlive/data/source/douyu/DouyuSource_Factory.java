/*
 * Dagger factory for DouyuSource, built from providers for the client, parser and platform. Each
 * get call asks every provider for a value and constructs a new DouyuSource from the three; create
 * and newInstance are static shortcuts, the second taking plain values instead of providers.
 */
package com.brinedor.zlive.data.source.douyu;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class DouyuSource_Factory implements Factory<DouyuSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public DouyuSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public DouyuSource get() {
    // Providers are read in constructor order: client, then parser, then platform.
    return new DouyuSource(clientProvider.get(), parserProvider.get(), platformProvider.get());
  }

  public static DouyuSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    return new DouyuSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  public static DouyuSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new DouyuSource(client, parser, platform);
  }
}
