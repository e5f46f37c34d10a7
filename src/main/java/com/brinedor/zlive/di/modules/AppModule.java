/*
 * Supplies the two Android basics other bindings build on: the application Context taken from
 * ZApp, and the default SharedPreferences, which is wired so that every preference change is
 * republished as a PrefEvent on RxBus.
 */
package com.brinedor.zlive.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.event.PrefEvent;
import com.brinedor.zlive.event.RxBus;

public final class AppModule {
  public final Context provideContext(ZApp app) {
    return app.getApplicationContext();
  }

  public final SharedPreferences provideAppPreferences(Context ctx) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    sp.registerOnSharedPreferenceChangeListener((sharedPreferences, key) -> RxBus.INSTANCE.post(new PrefEvent(key, sharedPreferences)));
    return sp;
  }
}
