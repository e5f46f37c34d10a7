/*
 * File-backed key/value store in which each name maps to a file in the "json" folder under the app
 * cache directory. put() writes strings and integers as plain text and other values as Gson JSON.
 * Every read goes through getInternal, which opens the file and hands a Reader to a parsing
 * function: Gson, integer or string. A missing file reads as null, and parse failures are logged
 * and also come back as null.
 */
package com.brinedor.zlive.data;

import android.content.Context;

import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import com.brinedor.zlive.ext.FileExtKt;
import com.brinedor.zlive.ext.MixExtKt;

import dagger.android.O000000o;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

public final class LocalStorage {
  private final File dir;

  final Gson gson;

  public LocalStorage(Context context, Gson gson) {
    this.gson = gson;
    File dir = new File(context.getCacheDir(), "json");
    this.dir = dir;
    FileExtKt.ensureDir(dir);

  }

  /**
   * Returns null without calling func when the file is absent. An Exception from func is logged
   * and yields null; other Throwables are rethrown after the reader is passed to closeFinally.
   */
  final <T> T getInternal(final String name,
      Function1<? super Reader, ? extends T> func) {
    File file = new File(dir, name);
    if (!file.exists()) {
      return null;
    }
    FileReader reader;
    try {
      reader = new FileReader(file);
    } catch (FileNotFoundException e) {
      // The checked FileNotFoundException is rethrown unchanged through sneakyThrow, without being
      // declared.
      throw sneakyThrow(e);
    }
    Throwable throwable = null;
    T result = null;
    try {
      result = func.invoke(reader);
    } catch (Exception e) {
      Timber.e(e, "error for read " + name);
    } catch (Throwable e) {
      throwable = e;
      throw e;
    } finally {
      O000000o.closeFinally(reader, throwable);
    }
    return result;
  }

  public final <T> T get(String name, Type type) {
    // Runs a GetTask through MixExtKt.cost under the label "get <name>"; the cast to T is
    // unchecked.
    return (T) MixExtKt.cost("get " + name, new GetTask(this, name, type));
  }

  /**
   * Parses the file as an int. Non-numeric text makes parseInt throw NumberFormatException, which
   * getInternal logs and turns into null.
   */
  public final Integer getInt(String name) {
    return getInternal(name, ReadIntFunction.INSTANCE);
  }

  public final String getString(String name) {
    return getInternal(name, ReadStringFunction.INSTANCE);
  }

  public final <T> T get(final String name, final Class<T> clazz) {
    return getInternal(name, new Function1<Reader, T>() {
      @Override
      public final T invoke(Reader reader) {
        return gson.fromJson(reader, clazz);
      }
    });
  }

  public final <T> void put(String name, T json) throws IOException {
    File file = new File(dir, name);
    if (!file.exists()) {
      file.createNewFile();
    }
    FileWriter writer = new FileWriter(file);
    Throwable throwable = null;
    try {
      FileWriter w = writer;
      try {
        FileWriter r = w;
        // Strings and Integers are written as raw text so getString and getInt can read them back;
        // for example, put("n", 5) writes "5" and getInt("n") returns 5.
        if (json instanceof String) {
          r.write((String) json);
        } else if (json instanceof Integer) {
          r.write(String.valueOf(json));
        } else {
          this.gson.toJson(json, r);
          r.flush();
        }
      } catch (Exception e) {
        Timber.e(e, "error for write " + name);
      }
    } catch (Throwable e) {
      throwable = e;
      throw e;
    } finally {
      O000000o.closeFinally(writer, throwable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
