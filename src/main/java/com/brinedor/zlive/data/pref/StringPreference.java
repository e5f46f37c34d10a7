/*
 * String preference. It reads through getString with the stored default and writes through
 * putString under the key.
 */
package com.brinedor.zlive.data.pref;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class StringPreference extends BasePreference<String> {
  @Override
  protected String getVal() {
    String string = getPref().getString(getKey(), getDefaultVal());
    return string != null ? string : getDefaultVal();
  }

  @Override
  protected void setVal(Editor editor, String value) {
    // On Android, putString with null removes the key, so the next read returns the default.
    editor.putString(getKey(), value);
  }

  public StringPreference(SharedPreferences pref, String key, String val) {
    super(pref, key, val);
  }


}
