/*
 * Dagger factory for LongzhuSource that holds one Provider per constructor argument. On each get
 * it asks all three providers for values and builds a new LongzhuSource from them. create wraps
 * the providers, while newInstance builds a source straight from given values with no Provider
 * involved.
 */
package com.brinedor.zlive.data.source.longzhu;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import com.brinedor.zlive.data.source.Platform;

public final class LongzhuSource_Factory implements Factory<LongzhuSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Platform> platformProvider;

  public LongzhuSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {  
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public LongzhuSource get() {  
    // Each call constructs a separate LongzhuSource; whether the client, parser and platform are
    // shared depends on what the providers return.
    return new LongzhuSource(clientProvider.get(),
        parserProvider.get(),
        platformProvider.get());
  }

  public static LongzhuSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Platform> platformProvider) {  
    return new LongzhuSource_Factory(clientProvider, parserProvider, platformProvider);
  }

  public static LongzhuSource newInstance(OkHttpClient client, JsonParser parser, Platform platform) {
    return new LongzhuSource(client, parser, platform);
  }
}
