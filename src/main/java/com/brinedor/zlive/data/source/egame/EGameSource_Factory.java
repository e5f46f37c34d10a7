/*
 * Supplies EGameSource instances for injection. get pulls a client, a parser and a Gson from the
 * three providers and hands them to newInstance, so each call builds a new source.
 */
package com.brinedor.zlive.data.source.egame;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class EGameSource_Factory implements Factory<EGameSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Gson> gsonProvider;

  public EGameSource_Factory(
      Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EGameSource get() {
    // The providers are asked in constructor-argument order: client, then parser, then gson.
    return newInstance(clientProvider.get(), parserProvider.get(), gsonProvider.get());
  }

  public static EGameSource_Factory create(
      Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider,
      Provider<Gson> gsonProvider) {
    return new EGameSource_Factory(clientProvider, parserProvider, gsonProvider);
  }

  /**
   * Builds a source straight from ready values, with no providers involved.
   */
  public static EGameSource newInstance(OkHttpClient client, JsonParser parser, Gson gson) {
    return new EGameSource(client, parser, gson);
  }
}
