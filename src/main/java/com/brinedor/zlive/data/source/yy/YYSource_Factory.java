package com.brinedor.zlive.data.source.yy;

import com.google.gson.JsonParser;
import com.brinedor.zlive.Factory;
import com.brinedor.zlive.HttpClient;
import com.brinedor.zlive.Provider;

/**
 * Builds YYSource from an HTTP client and a JSON parser, each supplied by its own provider.
 */
public final class YYSource_Factory implements Factory<YYSource> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public YYSource_Factory(Provider<HttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    this.clientProvider = clientProvider;

    this.parserProvider = parserProvider;

  }

  public static YYSource_Factory create(Provider<HttpClient> clientProvider,
      Provider<JsonParser> parserProvider) {
    return new YYSource_Factory(clientProvider ,
        parserProvider );
  }

  /**
   * Takes ready values and skips the providers.
   */
  public static YYSource newInstance(HttpClient client, JsonParser parser) {
    return new YYSource(client , parser );
  }

  @Override
  public YYSource get() {
    // Both providers are asked again on every call, so each get() returns a new YYSource.
    return new YYSource(clientProvider.get() ,
        parserProvider.get() );
  }
}
