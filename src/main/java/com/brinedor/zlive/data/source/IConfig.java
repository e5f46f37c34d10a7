/*
 * Typed access to a JSON config object. Implementers supply getJson, and DefaultImpls holds static
 * bodies for each typed getter that implementers can delegate to. bool, int_ and string expect the
 * key to be present, while array and obj return null when it is absent.
 */
package com.brinedor.zlive.data.source;

import com.github.salomonbrys.kotson.ElementKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface IConfig {
  JsonObject getJson();
  boolean bool(String key);
  int int_(String key);
  JsonArray array(String key);
  String string(String key);
  JsonObject obj(String key);

  final class DefaultImpls {
    public static boolean bool(IConfig config, String key) {
      // A missing key makes get return null, so getAsBoolean throws NullPointerException.
      return (boolean) config.getJson().get(key).getAsBoolean();
    }

    public static int int_(IConfig config, String key) {
      return (int) config.getJson().get(key).getAsInt();
    }

    /**
     * Null only for a missing key; a present value that is not an array makes getAsJsonArray throw
     * ClassCastException.
     */
    public static JsonArray array(IConfig config, String key) {
      if (config.getJson().has(key)) {
        return config.getJson().getAsJsonArray(key);
      }
      return null;
    }

    /**
     * Like bool, a missing key throws NullPointerException.
     */
    public static String string(IConfig config, String key) {
      return (String) config.getJson().get(key).getAsString();
    }

    /**
     * Returns null both for a missing key and for a value that is not an object, so it never
     * throws on shape.
     */
    public static JsonObject obj(IConfig config, String key) {
      if(!config.getJson().has(key)) {
        return null;
      }
      JsonElement ele = config.getJson().get(key);
      if(!ele.isJsonObject()) {
        return null;
      }
      return ElementKt.getObj(ele);
    }
  }
}
