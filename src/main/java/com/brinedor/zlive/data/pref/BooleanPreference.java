/*
 * Boolean preference. It reads with the default unboxed to boolean, and sends the boxed setter to
 * a primitive overload that puts the value under the key.
 */
package com.brinedor.zlive.data.pref;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class BooleanPreference extends BasePreference<Boolean> {
  @Override
  public void setVal(Editor editor, Boolean value) {
    // The cast unboxes, so a null value throws NullPointerException before anything is put.
    setVal(editor, (boolean) value);
  }

  @Override
  protected Boolean getVal() {
    return getPref().getBoolean(getKey(), (boolean) getDefaultVal());
  }

  protected void setVal(Editor editor, boolean value) {
    editor.putBoolean(getKey(), value);
  }

  public BooleanPreference(SharedPreferences pref, String key, boolean val) {
    super(pref, key, val);
  }
}
