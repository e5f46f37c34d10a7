/*
 * Stateless parser shared through its single INSTANCE. It reads the Reader's full text with
 * readText and parses it as a decimal int, and LocalStorage.getInt relies on it.
 */
package com.brinedor.zlive.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dagger.android.O000000o;

import java.io.Reader;

final class ReadIntFunction extends Lambda<Integer> implements Function1<Reader, Integer> {
  public static final ReadIntFunction INSTANCE;

  @Override
  public final Integer invoke(Reader reader) {
    return Integer.parseInt(O000000o.readText(reader));
  }

  static {
    INSTANCE = new ReadIntFunction();
  }

  ReadIntFunction() {
    super(1);
  }
}
