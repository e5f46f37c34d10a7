/*
 * Long preference. It reads and writes through getLong and putLong with the default unboxed to
 * long.
 */
package com.brinedor.zlive.data.pref;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class LongPreference extends BasePreference<Long> {
  @Override
  public void setVal(Editor editor, Long value) {
    // Unboxing means a null value throws NullPointerException here.
    setVal(editor, (long) value);
  }

  @Override
  protected Long getVal() {
    return getPref().getLong(getKey(), (long) getDefaultVal());
  }

  protected void setVal(Editor editor, long value) {
    editor.putLong(getKey(), value);
  }

  public LongPreference(SharedPreferences pref, String key, long val) {
    super(pref, key, val);
  }
}
