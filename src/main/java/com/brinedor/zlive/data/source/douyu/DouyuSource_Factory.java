package com.brinedor.zlive.data.source.douyu;

import com.google.gson.JsonParser;
import com.brinedor.zlive.Factory;
import com.brinedor.zlive.HttpClient;
import com.brinedor.zlive.Provider;
import com.brinedor.zlive.data.source.Platform;

/**
 * Each get() builds a new DouyuSource and calls every provider once. Whether the dependencies are
 * shared depends on the providers.
 */
public final class DouyuSource_Factory implements Factory<DouyuSource> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public DouyuSource_Factory(Provider<HttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public DouyuSource get() {
    return new DouyuSource(clientProvider.get(), parserProvider.get(), platformProvider.get());
  }

  public static DouyuSource_Factory create(Provider<HttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    return new DouyuSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  /**
   * Skips the providers when the caller already holds the three dependencies.
   */
  public static DouyuSource newInstance(HttpClient client, JsonParser parser, Platform platform) {
    return new DouyuSource(client, parser, platform);
  }
}
