/*
 * Supplies YYSource instances for Dagger. get() pulls an OkHttpClient and a JsonParser from the
 * two providers and passes them to a new YYSource. newInstance() does the same with objects the
 * caller already holds, and create() wraps the two providers in a factory.
 */
package com.brinedor.zlive.data.source.yy;

import com.google.gson.JsonParser;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class YYSource_Factory implements Factory<YYSource> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public YYSource_Factory(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    this.clientProvider = clientProvider;

    this.parserProvider = parserProvider;

  }

  public static YYSource_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    return new YYSource_Factory(clientProvider ,
        parserProvider );
  }

  public static YYSource newInstance(OkHttpClient client, JsonParser parser) {
    return new YYSource(client , parser );
  }

  /**
   * Builds a new YYSource on every call, asking the client provider before the parser provider.
   */
  @Override
  public YYSource get() {
    return new YYSource(clientProvider.get() ,
        parserProvider.get() );
  }
}
