/*
 * Ranks stream quality levels, with a higher rank meaning better quality, and gives each a display
 * label. UNKNOWN's rank of -1 puts it below LOW whenever rates are compared by rank.
 */
package com.brinedor.zlive.data.source.model;

public enum RateLevel {
  BLUE_12M(8, "蓝光 12M"),
  BLUE_10M(7, "蓝光 10M"),
  BLUE_8M(6, "蓝光 8M"),
  BLUE_6M(5, "蓝光 6M"),
  BLUE_5M(4, "蓝光 5M"),
  BLUE(3, "蓝光"),
  SUPER(2, "超清"),
  HIGH(1, "高清"),
  LOW(0, "流畅"),
  UNKNOWN(-1, "未知");

  private final int rank;
  private final String des;

  RateLevel(int rank, String des) {
    this.rank = rank;
    this.des = des;
  }

  public final String getDes() {
    return des;
  }

  public final int getRank() {
    return rank;
  }
}
