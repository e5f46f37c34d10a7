/*
 * Reader callback created by GetTask. It deserialises the file with the storage's Gson into the
 * task's Type, and the Object overload casts its argument to Reader before delegating.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.Reader;

final class GsonReadFunction extends Lambda implements Function1 {
  final GetTask task;

  @Override
  public Object invoke(Object o) {
    return invoke((Reader) o);
  }

  public final Object invoke(Reader reader) {
    return task.storage.gson.fromJson(reader, task.type);
  }

  GsonReadFunction(GetTask task) {
    super(1);
    this.task = task;
  }
}
