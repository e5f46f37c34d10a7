package com.brinedor.zlive.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Exception carrying a message and an int code, read back through getCode.
 */
public final class DisplayableException extends Exception {

  private final int code;

  public DisplayableException(String reason, int code) {
    super(reason);
    this.code = code;
  }

  public DisplayableException(String reason) {
    this(reason, 100);
  }

  public final int getCode() {
    return code;
  }

  // Default-argument form: when bit 2 of the mask is set, the code falls back to 100.
  public DisplayableException(String reason, int code, int mask, DefaultConstructorMarker marker) {
    super(reason);
    this.code = (mask & 2) != 0 ? 100 : code;
  }
}
