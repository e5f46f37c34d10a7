package com.google.android.material.datepicker;

/** Callback that receives a value of type {@code S}. */
interface O0000ooo<S> {

  /**
   * Declared with a single abstract method, so a lambda can implement it.
   */
  void O00000o0(S selection);
}
