/*
 * Holds the app's settings as one static JSON object and answers typed lookups and ad-eligibility
 * questions from it. load fills the object in three layers. Bundled config.json comes first, then
 * values saved in local storage overwrite matching keys, and the server fetch runs once the main
 * thread's queue goes idle. The server fetch saves the raw response to storage and then merges it
 * through loadFromStorage again. The compat id follows the same storage path and gates every ad
 * check.
 */
package com.brinedor.zlive;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.MessageQueue;

import com.github.salomonbrys.kotson.MutableKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.counter.PrefCounter;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.CompatID;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.event.ConfigChanged;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.ErrorExtKt;
import com.brinedor.zlive.ext.RxExtKt;

import io.reactivex.schedulers.Schedulers;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public final class Config implements IConfig {

  /**
   * Shared by every lookup; it starts empty, so reading a key before load has merged it finds
   * nothing.
   */
  private static final JsonObject json = new JsonObject();

  public static final Config INSTANCE = new Config();
  /**
   * Null until loadFromStorage finds a stored "compat_id"; while null, canShowAd answers false.
   */
  private static CompatID id;

  private Config() {
  }

  public final boolean canActive() {
    return bool("can_active");
  }

  public final boolean canRegister() {

    return bool("can_register");
  }

  /**
   * The order of checks means a missing compat id or an active signed-in user blocks ads before
   * the named flag is read.
   */
  public final boolean canShowAd(String configName) {
    if (id == null) return false;

    Auth auth = AuthManager.INSTANCE.getAuth();
    if (auth != null && auth.getUser() != null && auth.getUser().getActive()) {
      return false;
    }
    return bool(configName);
  }

  public final CompatID getId() {
    return id;
  }

  public final void setId(CompatID id) {
    Config.id = id;
  }

  @Override public JsonObject getJson() {
    return json;
  }

  @Override public JsonArray array(String s) {
    return IConfig.DefaultImpls.array(this, s);
  }

  /**
   * Gson's get returns null for an absent key, so this and the other typed getters throw
   * NullPointerException rather than returning a default.
   */
  @Override public boolean bool(String s) {
    return getJson().get(s).getAsBoolean();
  }

  @Override public int int_(String s) {
    return getJson().get(s).getAsInt();
  }

  @Override public JsonObject obj(String s) {
    return IConfig.DefaultImpls.obj(this, s);
  }

  @Override public String string(String s) {
    return getJson().get(s).getAsString();
  }

  public final boolean canShowSplashAd() {
    long last = Prefs.INSTANCE.getLastAdShown().get();
    // Elapsed time is cut to whole minutes; for example, 10 minutes since the last ad with an
    // interval of 30 gives 10 < 30, so no ad.
    if ((System.currentTimeMillis() - last) / (60 * 1000) < int_("ad_show_interval")) {
      return false;
    }
    int minLaunch = int_("ad_min_launch");
    // A negative minimum launch count switches splash ads off entirely.
    if (minLaunch < 0) {
      return false;
    }
    if (PrefCounter.INSTANCE.get("ad_launch") < minLaunch) {
      return false;
    }
    return canShowAd("ad_show_splash");
  }

  /**
   * Assets must load before storage so stored values override bundled defaults, and both finish
   * synchronously before the server step is queued.
   */
  public final void load() {
    ErrorExtKt.safe(LoadAssetsCost.INSTANCE);
    ErrorExtKt.safe(LoadStorageCost.INSTANCE);
    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
      @Override public final boolean queueIdle() {
        ErrorExtKt.safe(LoadServerCost.INSTANCE);
        // Returning false removes the handler, so each load call triggers one server fetch.
        return false;
      }
    });
  }

  final void loadFromAssets() {
    try (InputStream stream = ZApp.Companion.get().getAssets().open("config.json")) {
      String s;
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
      s = dagger.android.O000000o.readText(bufferedReader);
      JsonObject jsonObject = ZApp.Companion.component().parser().parse(s).getAsJsonObject();
      // Copies top-level entries in; a key already present is replaced.
      MutableKt.putAll(getJson(), jsonObject);
    } catch (Throwable e) {
      // Rethrows the original exception, checked or not, without wrapping it.
      throw sneakyThrow(e);
    }
  }

  final void loadFromStorage() {
    LocalStorage localStorage = ZApp.Companion.component().storage();
    // This key holds the server response saved by ServerConfigMapper; if nothing is stored, json
    // keeps its asset values.
    JsonObject config = localStorage.get("global_config", JsonObject.class);
    if (config != null) {
      MutableKt.putAll(INSTANCE.getJson(), config);
    }
    // Posted even when nothing was stored, so listeners hear of every load pass.
    RxBus.INSTANCE.post(new ConfigChanged());
    // Re-read on every pass, so an id saved by CompatIdSaver appears only after a later call.
    id = localStorage.get("compat_id", CompatID.class);
  }

  @SuppressLint("CheckResult")
  final void loadFromServer() {
    ZLiveApi api = ZApp.Companion.component().api();
    // The mapper saves the body to storage, then ReloadStorageConsumer merges it; failures go to
    // ServerConfigErrorLogger and leave json unchanged.
    RxExtKt.ioAsync(api.globalConfig().map(ServerConfigMapper.INSTANCE))
        .subscribe(ReloadStorageConsumer.INSTANCE, ServerConfigErrorLogger.INSTANCE);
    // The flag is read from json as it stands now, before the server response just requested has
    // been merged.
    if (bool("use_compat_id")) {
      api.getCompatID(AuthManager.INSTANCE.getUuid()).subscribeOn(Schedulers.io()).delay(200L, TimeUnit.MILLISECONDS)
          .subscribe(CompatIdSaver.INSTANCE, CompatIdErrorLogger.INSTANCE);
    }
  }

  /**
   * Skips the asset and storage layers and only starts a new server fetch and merge.
   */
  public final void refresh() {
    loadFromServer();
  }

  // Rethrows checked exceptions such as IOException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
