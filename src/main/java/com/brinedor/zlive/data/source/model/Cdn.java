package com.brinedor.zlive.data.source.model;

import com.google.gson.annotations.SerializedName;

public abstract class Cdn {
  /**
   * Set at construction to the runtime subclass name, and serialized under clazz.
   */
  @SerializedName("clazz")
  private final String clazz = getClass().getName();

  public final String getClazz() {
    return clazz;
  }

  public final CharSequence display() {
    return getName();
  }

  public abstract String getName();

  public abstract String getCode();
}
