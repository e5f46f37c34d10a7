/*
 * Int preference. It reads and writes through getInt and putInt with an unboxed default, and adds
 * an increment helper.
 */
package com.brinedor.zlive.data.pref;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class IntPreference extends BasePreference<Integer> {
  @Override
  public void setVal(Editor editor, Integer value) {
    setVal(editor, (int) value);
  }

  @Override
  protected Integer getVal() {
    return getPref().getInt(getKey(), (int) getDefaultVal());
  }

  protected void setVal(Editor editor, int value) {
    editor.putInt(getKey(), value);
  }

  /**
   * Reads the stored value, or the default, and stores one more: for example 4 becomes 5. At
   * Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
   */
  public final void increase() {
    set((int) get() + 1);
  }

  public IntPreference(SharedPreferences pref, String key, int val) {
    super(pref, key, val);
  }
}
