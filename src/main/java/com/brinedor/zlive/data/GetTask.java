/*
 * Deferred read used by LocalStorage.get(name, Type). invoke() has the storage open the named file
 * and parse it with Gson into the captured Type, and yields null when the file is absent.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Type;

final class GetTask extends Lambda implements Function0 {
  final LocalStorage storage;
  final String name;
  final Type type;

  @Override
  public final Object invoke() {
    return storage.getInternal(name, new GsonReadFunction(this));
  }

  GetTask(LocalStorage storage, String name, Type type) {
    super(0);
    this.storage = storage;
    this.name = name;
    this.type = type;
  }
}
