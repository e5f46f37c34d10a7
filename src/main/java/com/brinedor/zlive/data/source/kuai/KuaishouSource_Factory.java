/*
 * Dagger factory that builds a KuaishouSource from an OkHttpClient provider and a JsonParser
 * provider. create wraps the two providers. On every call, get takes a value from each provider
 * and passes them through newInstance, so each get returns a new KuaishouSource with its own empty
 * cookie cache.
 */
package com.brinedor.zlive.data.source.kuai;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class KuaishouSource_Factory implements Factory<KuaishouSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public KuaishouSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public KuaishouSource get() {
    return newInstance(clientProvider.get(), parserProvider.get());
  }

  public static KuaishouSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    return new KuaishouSource_Factory(clientProvider, parserProvider);
  }

  public static KuaishouSource newInstance(OkHttpClient client, JsonParser parser) {
    return new KuaishouSource(client, parser);
  }
}
