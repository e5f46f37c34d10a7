/*
 * Dagger factory for the JsonParser from SerializeModule. get calls provideParser every time, so
 * each call yields a fresh parser. A null from the module throws NullPointerException with the
 * message shown.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SerializeModule_ProvideParserFactory implements Factory<JsonParser> {
  private final SerializeModule module;

  public SerializeModule_ProvideParserFactory(SerializeModule module) {
    this.module = module;
  }

  public static SerializeModule_ProvideParserFactory create(SerializeModule module) {
    return new SerializeModule_ProvideParserFactory(module);
  }

  /**
   * Usable without a factory instance, given only the module.
   */
  public static JsonParser provideParser(SerializeModule module) {
    JsonParser proxyInstance = module.provideParser();
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (JsonParser) proxyInstance;
  }

  @Override
  public JsonParser get() {
    return provideParser(module);
  }
}
