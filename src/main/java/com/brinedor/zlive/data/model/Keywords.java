/*
 * Holds one list of keyword strings, set once in the constructor and returned as the same list
 * reference.
 */
package com.brinedor.zlive.data.model;

import java.util.List;

public final class Keywords {
  private final List<String> keywords;

  public Keywords(List<String> keywords) {

    this.keywords = keywords;
  }

  public final List<String> getKeywords() {
    return keywords;
  }
}
