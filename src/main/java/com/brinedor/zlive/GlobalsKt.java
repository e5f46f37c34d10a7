/*
 * Collects app-wide constants: preference keys, storage names, animation durations, player names,
 * ad placement ids and a notification id. It also computes two values on demand. The feed ad id is
 * chosen on every call from the current night or day state. The mobile agent string is read from
 * Config only once, on first access, through a Kotlin lazy delegate backed by MobileAgentGetter.
 */
package com.brinedor.zlive;

import com.brinedor.zlive.colorful.ColorfulKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GlobalsKt {
   public static final String PREF_PLAYBACK = "playback";
   public static final String PREF_DEFAULT_MOBILE_VIDEO_RATE = "default_mobile_video_rate";
   /**
    * The stored key string has no WiFi part even though the constant name does, so a search of
    * saved data by the constant's name will not find it.
    */
   public static final String PREF_DEFAULT_WiFi_VIDEO_RATE = "default_video_rate";
   public static final String PREF_HTTP_DNS = "http_dns";
   public static final String PREF_CONFIRM_MOBILE = "confirm_mobile";
   public static final String PREF_BACKGROUND_PLAY = "background_play";
   public static final String PREF_LOW_PROFILE = "low_profile";
   public static final String PREF_USE_HW_CODEC = "use_hw_codec";
   public static final String PREF_USE_OPENSL_ES = "use_opensl_es";
   public static final String PREF_VIDEO_RESIZE_MODE = "video_resize_mode";
   public static final String PREF_AUTO_SLEEP_SWITCH = "auto_sleep_switch";
   public static final String PREF_AUTO_SLEEP_REMEMBER_SWITCH = "auto_sleep_remember_switch";
   public static final String PREF_AUTO_SLEEP_TIME = "auto_sleep_time";
   public static final String PREF_DANMU_SIZE = "danmu_size";
   public static final String PREF_DANMU_SPEED = "danmu_speed";
   public static final String PREF_DANMU_ALPHA = "danmu_alpha";
   public static final String PREF_SHOW_BOTTOM_BAR = "show_bottom_bar";
   public static final String PREF_ECHO_MESSAGE = "echo_message";
   public static final String PREF_ENABLE_PIP = "enable_pip";
   public static final String PREF_BLOCK_AD = "block_ad";
   public static final String PREF_LAUNCH_TAB = "launch_tab";
   public static final String PREF_IS_NIGHT_THEME = "is_night_theme";
   public static final String PREF_LAST_CHECK_VERSION = "last_check_version";
   public static final String PREF_REMOVE_NO_CHINESE = "remove_no_chinese";
   public static final String PREF_REMOVE_DUPLICATE = "remove_duplicate";
   /**
    * Holds the same value, 300, as SHORT_ANIM but is a separate constant, so changing one leaves
    * the other unchanged.
    */
   public static final long SMOOTH_DELAY_DURATION = 300L;
   public static final String PREF_TWO_COLUMN = "two_column";
   public static final long MEDIUM_ANIM = 500L;
   public static final long SHORT_ANIM = 300L;
   public static final String PREF_ALWAYS_EXTERNAL_PLAYER = "always_external_player";
   public static final String PREF_DAY_TIME = "day_time";
   public static final String PREF_NIGHT_TIME = "night_time";
   public static final String PREF_DAY_THEME = "day_theme";
   /**
    * Unlike most keys here, these two constants have no PREF_ prefix in their names; only the
    * string values matter for lookups.
    */
   public static final String FIX_STATUS_BAR = "fix_status_bar";
   public static final String FOLLOW_PAGE_SPLIT = "follow_page_split";
   public static final String PREF_SYNCED = "user_synced";
   public static final String PREF_REDIRECT_SOURCE_WHEN_FAILED = "redirect_source_when_failed";
   public static final String PREF_LAUNCH_ICON = "launch_icon";
   public static final String PREF_MINIMIZED_SIZE = "minimized_size";
   public static final String PREF_MINIMIZED_WHEN_BACK_EVENT = "minimized_when_back_event";
   public static final String PREF_MINIMIZED_WHEN_LONG_PRESS = "minimized_when_long_press";
   public static final String PLAYBACK_TXCLOUD = "TxCloud";
   public static final String PLAYBACK_EXOPLAYER = "ExoPlayer";
   public static final String STORAGE_GLOBAL_CONFIG = "global_config";
   public static final String STORAGE_CUSTOM_CHANNELS = "custom_channels";
   public static final String STORAGE_SITES = "sites";
   public static final String GDT_APP_ID = "GDT_APP_ID_PLACEHOLDER";
   public static final String GDT_AD_SEARCH_HOT = "GDT_AD_SEARCH_HOT_PLACEHOLDER";
   public static final String GDT_AD_SPLASH = "GDT_AD_SPLASH_PLACEHOLDER";
   public static final String GDT_AD_ROOM_DIALOG = "GDT_AD_ROOM_DIALOG_PLACEHOLDER";
   /**
    * The delegate is created when the class initializes, but Config is not read until
    * getMOBILE_AGENT is first called. Kotlin's default lazy mode computes the value at most once,
    * even with several threads calling at the same time.
    */
   private static final Lazy MOBILE_AGENT$delegate = LazyKt.lazy(MobileAgentGetter.INSTANCE);
   public static final String STORAGE_COMPAT_ID = "compat_id";
   public static final int NOTIFY_BACKGROUND_PLAY = 17;

   // Feed ad placement depends on whether the night theme is active.
   public static final String getGDT_AD_FEED() {
      // The choice is not cached, so after a theme switch the next call already sees the new
      // state. It returns the night id when isNight() is true and the day id otherwise.
      return ColorfulKt.getColorful().isNight() ? "GDT_AD_FEED_NIGHT_PLACEHOLDER" : "GDT_AD_FEED_DAY_PLACEHOLDER";
   }

   /**
    * The first call runs MobileAgentGetter.invoke; later calls return that same string even if
    * Config changes afterward.
    */
   public static final String getMOBILE_AGENT() {
      // The cast is needed because the delegate field is declared as a raw Lazy.
      return (String) MOBILE_AGENT$delegate.getValue();
   }
}
