/*
 * Dagger factory for ChushouSource; get reads the OkHttpClient, JsonParser and Platform providers
 * on every call and passes the results to a new ChushouSource, so each call yields a separate
 * instance unless the providers return shared objects.
 */
package com.brinedor.zlive.data.source.chushou;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class ChushouSource_Factory implements Factory<ChushouSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public ChushouSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public ChushouSource get() {
    return new ChushouSource(clientProvider.get(), parserProvider.get(), platformProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get is called.
   */
  public static ChushouSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    return new ChushouSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  /**
   * Skips the providers and constructs from values the caller already has.
   */
  public static ChushouSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new ChushouSource(client, parser, platform);
  }
}
