/*
 * Stateless reader shared through its single INSTANCE. It returns the Reader's full text via
 * readText unchanged, and LocalStorage.getString uses it.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dagger.android.O000000o;

import java.io.Reader;

final class ReadStringFunction extends Lambda<String> implements Function1<Reader, String> {
  public static final ReadStringFunction INSTANCE;

  @Override
  public final String invoke(Reader reader) {
    return O000000o.readText(reader);
  }

  static {
    INSTANCE = new ReadStringFunction();
  }

  ReadStringFunction() {
    super(1);
  }
}
