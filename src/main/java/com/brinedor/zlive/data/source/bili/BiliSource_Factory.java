/*
 * Injects BiliSource: create stores providers for the HTTP client, the platform and the JSON
 * parser, and get() draws one value from each and passes them to newInstance, which calls the
 * BiliSource constructor.
 */
package com.brinedor.zlive.data.source.bili;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

/**
 * Builds a new BiliSource on every get(); no instance is cached here. The arguments follow
 * BiliSource's constructor: client, platform, parser.
 */
public final class BiliSource_Factory implements Factory<BiliSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<JsonParser> parserProvider;

  public BiliSource_Factory(
      Provider<OkHttpClient> clientProvider,
      Provider<Platform> platformProvider,
      Provider<JsonParser> parserProvider) {
    this.clientProvider = clientProvider;
    this.platformProvider = platformProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public BiliSource get() {
    // Each call asks every provider again, so the providers' own scoping decides whether the
    // client, platform or parser is shared between sources.
    return newInstance(clientProvider.get(), platformProvider.get(), parserProvider.get());
  }

  public static BiliSource_Factory create(
      Provider<OkHttpClient> clientProvider,
      Provider<Platform> platformProvider,
      Provider<JsonParser> parserProvider) {
    return new BiliSource_Factory(clientProvider, platformProvider, parserProvider);
  }

  /**
   * Callers that already hold the three values can use this directly and skip the providers.
   */
  public static BiliSource newInstance(OkHttpClient client, Platform platform, JsonParser parser) {
    return new BiliSource(client, platform, parser);
  }
}
