/*
 * Turns the global config response into a side effect. It stores the body text unparsed under
 * "global_config" and emits Unit so ReloadStorageConsumer can trigger the merge.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.data.LocalStorage;

import io.reactivex.functions.Function;
import kotlin.Unit;
import okhttp3.ResponseBody;

import java.io.IOException;

final class ServerConfigMapper<T, R> implements Function {
  public static final ServerConfigMapper INSTANCE;

  @Override
  public java.lang.Object apply(java.lang.Object value) throws IOException {
    // The raw Function type forces this cast; the Unit result only signals that saving finished.
    this.apply((ResponseBody) value);
    return Unit.INSTANCE;
  }

  public final void apply(ResponseBody body) throws IOException {
    // Reads the whole body into memory in one call; OkHttp bodies can be read only once.
    String resp = body.string();
    LocalStorage storage = ZApp.Companion.component().storage();
    // Stored as plain text, then read back as a JsonObject by Config.loadFromStorage.
    storage.put("global_config", resp);
  }

  static {
    ServerConfigMapper mapper = new ServerConfigMapper();
    INSTANCE = mapper;
  }
}
