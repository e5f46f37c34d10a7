/*
 * Keeps the app configuration in one shared JsonObject, merged from the bundled config.json and
 * from the "global_config" text that a server fetch stores in ConfigStore. After a fetch,
 * ConfigRestoreConsumer re-runs the cache restore to merge in the new values, which also reloads
 * the compat id saved by CompatIdConsumer. The typed lookups read keys without checking them, so
 * each key they name must be in the merged config.
 */
package com.brinedor.zlive;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brinedor.zlive.data.AdTimestampStore;
import com.brinedor.zlive.data.ConfigStore;
import com.brinedor.zlive.data.RoomRepository;
import com.brinedor.zlive.data.UserRepository;
import com.brinedor.zlive.data.source.ConfigSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public final class AppConfig implements ConfigSource {
    /**
     * Null until restoreCachedConfig loads it; while it is null, isFlagEnabled returns false for
     * every flag.
     */
    private static CompatId id;
    public static final AppConfig INSTANCE = new AppConfig();
    /**
     * Final and filled in place by merges, so getConfig always returns the same object.
     */
    private static final JsonObject config = new JsonObject();

    private AppConfig() {
    }

    public static final void accessLoadBundledConfig(AppConfig appConfig) {
        appConfig.loadBundledConfig();
    }

    public static final void accessFetchServerConfig(AppConfig appConfig) {
        appConfig.fetchServerConfig();
    }

    public static final void accessRestoreCachedConfig(AppConfig appConfig) {
        appConfig.restoreCachedConfig();
    }

    /**
     * An absent key gives null here instead of an exception.
     */
    public JsonElement getConfigElement(String str) {
        if (getConfig().has(str)) {
            return getConfig().get(str);
        }
        return null;
    }

    /**
     * True only when an id is loaded, the session user is not active, and the config value is
     * true; with no session or no user, active counts as false.
     */
    public final boolean isFlagEnabled(String str) {
        if (id == null) {
            return false;
        }
        UserSession session = UserRepository.INSTANCE.getSession();
        UserInfo user;
        boolean active;
        if (session != null && (user = session.getUser()) != null) {
            active = user.getActive();
        } else {
            active = false;
        }
        if (active) {
            return false;
        }
        return getConfig().get(str).getAsBoolean();
    }

    public final CompatId getId() {
        return id;
    }

    /**
     * Uses Looper.myQueue, so the calling thread needs a Looper; the IdleLoadTrigger is added to
     * that thread's queue.
     */
    public final void load() {
        MediaSessionCompat.O00000Oo(LoadFromAssetsAction.INSTANCE);
        MediaSessionCompat.O00000Oo(LoadFromStorageAction.INSTANCE);
        Looper.myQueue().addIdleHandler(new IdleLoadTrigger());
    }

    /**
     * Example: ad_show_interval 30, last ad 45 minutes ago, ad_min_launch 3 and an ad_launch count
     * of 2 pass the interval check, but the launch check returns false.
     */
    public final boolean shouldShowSplashAd() {
        long longValue = ((Number) AdTimestampStore.INSTANCE.getTimestamp().get()).longValue();
        // Counts whole minutes only: 89,999 ms since the timestamp counts as 1.
        if ((System.currentTimeMillis() - longValue) / ((long) 60000) < getConfig().get("ad_show_interval").getAsInt()) {
            return false;
        }
        int asInt = getConfig().get("ad_min_launch").getAsInt();
        // A negative minimum turns splash ads off whatever the launch count.
        if (asInt < 0) {
            return false;
        }
        if (LaunchCounter.INSTANCE.get("ad_launch") < asInt) {
            return false;
        }
        return isFlagEnabled("ad_show_splash");
    }

    public final boolean canActivate() {
        return getConfig().get("can_active").getAsBoolean();
    }

    public JsonObject getConfig() {
        return config;
    }

    @SuppressLint({"CheckResult"})
    private final void fetchServerConfig() {
        RoomRepository roomRepository = ZApp.Companion.component().getRoomRepository();
        // GlobalConfigStringMapper stores the response as global_config, then
        // ConfigRestoreConsumer merges it; failures go to FailureLogger.GLOBAL_CONFIG.
        RxUtils.applySchedulers(roomRepository.getRooms().map(GlobalConfigStringMapper.INSTANCE)).subscribe(ConfigRestoreConsumer.INSTANCE, FailureLogger.GLOBAL_CONFIG);
        if (getConfig().get("use_compat_id").getAsBoolean()) {
            // Runs only when use_compat_id is true. The id is stored on the main scheduler 200 ms
            // after it arrives.
            roomRepository.fetchCompatId(UserRepository.INSTANCE.getUuid()).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(CompatIdConsumer.INSTANCE, FailureLogger.COMPAT_ID);
        }
    }

    private final void loadBundledConfig() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(ZApp.Companion.get().getAssets().open("config.json"), StandardCharsets.UTF_8);
            try {
                String assetsString = MediaSessionCompat.O000000o(new BufferedReader(inputStreamReader, 8192));
                JsonObject jsonObject = ZApp.Companion.component().getJsonParser().parse(assetsString).getAsJsonObject();
                MediaSessionCompat.O000000o(config, jsonObject);
            } finally {
                // Closed in finally so the asset stream is released even when parsing fails.
                inputStreamReader.close();
            }
        } catch (Throwable throwable) {
            // checked exceptions from the asset stream propagate undeclared
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each call merges the cached config if present, registers a new ConfigChangeListener with
     * EventBus and reads id again.
     */
    private final void restoreCachedConfig() {
        ConfigStore configStore = ZApp.Companion.component().getConfigStore();
        JsonObject cachedConfig = configStore.get("global_config", JsonObject.class);
        if (cachedConfig != null) {
            MediaSessionCompat.O000000o(INSTANCE.getConfig(), cachedConfig);
        }
        EventBus eventBus = EventBus.INSTANCE;
        EventBus.register(new ConfigChangeListener());
        id = configStore.get("compat_id", CompatId.class);
    }

    public final void refresh() {
        fetchServerConfig();
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
