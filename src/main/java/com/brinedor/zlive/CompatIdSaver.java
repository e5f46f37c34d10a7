/*
 * Writes the compat id fetched in Config.loadFromServer to local storage under "compat_id".
 * Config's id field is not set here; it picks the value up only on the next loadFromStorage call.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.model.CompatID;

import io.reactivex.functions.Consumer;

import java.io.IOException;

final class CompatIdSaver<T> implements Consumer<CompatID> {
  public static final CompatIdSaver INSTANCE = new CompatIdSaver();

  @Override
  public final void accept(CompatID it) throws IOException {
    LocalStorage storage = ZApp.Companion.component().storage();
    storage.put("compat_id", it);
  }


}
