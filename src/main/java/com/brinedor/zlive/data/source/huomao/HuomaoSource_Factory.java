/*
 * Supplies HuomaoSource instances for injection. get draws a client, a parser and a Platform from
 * the three providers and passes them to newInstance, so every call returns a new source built
 * from whatever the providers give at that moment.
 */
package com.brinedor.zlive.data.source.huomao;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class HuomaoSource_Factory implements Factory<HuomaoSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public HuomaoSource_Factory(
      Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider,
      Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public HuomaoSource get() {
    // The providers are asked in constructor order: client, then parser, then platform.
    return newInstance(clientProvider.get(), parserProvider.get(), platformProvider.get());
  }

  public static HuomaoSource_Factory create(
      Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider,
      Provider<Platform> platformProvider) {
    return new HuomaoSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  /**
   * Builds a source directly from values, bypassing the providers.
   */
  public static HuomaoSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new HuomaoSource(client, parser, platform);
  }
}
