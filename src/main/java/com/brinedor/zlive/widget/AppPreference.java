/*
 * Preference that shows the app's version. The title is the app_version string filled with the app
 * name. The summary compares a fixed build code with the code held by ZApp's version object. If
 * that object reports a higher code, the summary is the new-version label in red; otherwise it is
 * a fixed version string.
 */
package com.brinedor.zlive.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.model.AppVersion;

public final class AppPreference extends Preference {
  public AppPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIcon(R.mipmap.ic_launcher_round);
  }

  @Override public CharSequence getSummary() {
    ZApp zApp = ZApp.Companion.get();
    // Fixed code of this build: if the app's version reports 343, then 342 < 343 and the red label
    // shows; 342 or lower keeps the plain text.
    int newVersion = 342;
    AppVersion version = zApp.getVersion();
    // With no version known, v is 0, which never exceeds 342, so the plain summary is used.
    int v = version != null ? version.getVersionCode() : 0;

    CharSequence spannable;
    if (newVersion < v) {
      String versionName = version != null ? version.getVersionName() : null;
      // A missing version name is passed to the label as an empty string.
      String newVersionString = getContext().getString(R.string.label_app_new_version,
          versionName != null ? versionName : "");

      spannable = new SpannableStringBuilder(newVersionString);
      // The red span runs from 0 to the label's length, so it colours the whole text.
      ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
      ((SpannableStringBuilder) spannable).setSpan(span, 0, newVersionString.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannable = "v-4.13.2";
    }
    return spannable;
  }

  @Override public CharSequence getTitle() {
    Resources res = getContext().getResources();
    return res.getString(R.string.app_version, res.getString(R.string.app_name));
  }
}
