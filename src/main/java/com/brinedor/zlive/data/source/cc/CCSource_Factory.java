/*
 * Dagger factory for CCSource: it keeps one provider per constructor argument and builds a new
 * CCSource on every get call, pulling a value from each provider at that moment, so any sharing of
 * instances comes from the providers, not from here.
 */
package com.brinedor.zlive.data.source.cc;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class CCSource_Factory implements Factory<CCSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public CCSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public CCSource get() {
    return new CCSource(clientProvider.get(), parserProvider.get(), platformProvider.get());
  }

  public static CCSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {
    return new CCSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  /**
   * Builds a CCSource straight from values already in hand, without going through the providers.
   */
  public static CCSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new CCSource(client, parser, platform);
  }
}
