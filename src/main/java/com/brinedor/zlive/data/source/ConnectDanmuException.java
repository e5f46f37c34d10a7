/*
 * A checked exception that carries only a message string.
 */
package com.brinedor.zlive.data.source;

public final class ConnectDanmuException extends Exception {

  public ConnectDanmuException(String msg) {
    super(msg);
  }
}
