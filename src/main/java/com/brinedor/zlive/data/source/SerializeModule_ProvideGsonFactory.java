/*
 * Dagger factory that produces the Gson from SerializeModule each time get is called. A null
 * result is rejected with a NullPointerException carrying the message shown.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.Gson;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SerializeModule_ProvideGsonFactory implements Factory<Gson> {
  private final SerializeModule module;

  public SerializeModule_ProvideGsonFactory(SerializeModule module) {
    this.module = module;
  }

  public static SerializeModule_ProvideGsonFactory create(SerializeModule module) {
    return new SerializeModule_ProvideGsonFactory(module);
  }

  /**
   * Static, so a caller holding only the module can use it without a factory instance.
   */
  public static Gson provideGson(SerializeModule module) {
    Gson proxyInstance = module.provideGson();
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (Gson) proxyInstance;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
