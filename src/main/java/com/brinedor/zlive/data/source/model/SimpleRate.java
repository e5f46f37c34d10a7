/*
 * An immutable Rate that stores a URL, a quality level and an optional description, all returned
 * as given by its getters. LongzhuSource builds one per flv stream with a null description.
 */
package com.brinedor.zlive.data.source.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class SimpleRate extends Rate {
  @SerializedName("des")
  private final String des;
  @SerializedName("level")
  private final RateLevel level;
  @SerializedName("url")
  private final String url;

  public SimpleRate(String url, RateLevel level, String des) {
    this.url = url;
    this.level = level;
    this.des = des;
  }

  // des left out, as Kotlin callers write SimpleRate(url, level).
  public SimpleRate(String url, RateLevel level) {
    this(url, level, null);
  }

  // des defaults to null when bit 4 of defaultsMask is set.
  public SimpleRate(String url, RateLevel level, String des, int defaultsMask,
      DefaultConstructorMarker marker) {
    // Only bit 4 is read; any other bits leave des as it was passed.
    String description = (defaultsMask & 4) != 0 ? null : des;
    this.url = url;
    this.level = level;
    this.des = description;
  }

  @Override
  public String getDes() {
    return this.des;
  }

  @Override
  public RateLevel getLevel() {
    return this.level;
  }

  @Override
  public String getUrl() {
    return this.url;
  }
}
