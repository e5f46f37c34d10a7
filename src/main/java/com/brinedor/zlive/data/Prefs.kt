/*
 * Prefs is a singleton of typed preference wrappers that all read and write one SharedPreferences
 * instance taken from the app component. Each wrapper binds a storage key to a default value. The
 * key strings, not the property names, decide which stored data is read, so a property can be
 * renamed freely but a changed key starts again from its default. enablePush and enableFcm are
 * built through the bool extension instead of a wrapper class, and updateMminimizedSize is the
 * only method.
 */
package com.brinedor.zlive.data

import android.content.SharedPreferences
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.pref.BooleanPreference
import com.brinedor.zlive.data.pref.IntPreference
import com.brinedor.zlive.data.pref.LongPreference
import com.brinedor.zlive.data.pref.StringPreference
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.ext.bool
import com.brinedor.zlive.util.CircleSelector

object Prefs {

    /**
     * Declared first on purpose: an object's properties initialize in declaration order, so every
     * wrapper below receives this instance, and ZApp.component() must be ready before Prefs is
     * first touched.
     */
    private val pref: SharedPreferences = ZApp.component().preference()

    val migrateVersion = IntPreference(pref, "migrate_version", 342)
    val launchTab = StringPreference(pref, "launch_tab", "home-tab")

    val minimizedLongPress = BooleanPreference(pref, "minimized_when_long_press", true)
    val backMinimized = BooleanPreference(pref, "minimized_when_back_event", true)
    val minimizedSize = StringPreference(pref, "minimized_size", "small")
    /**
     * Declared var, so the wrapper object can be replaced, but the value stays stored under the
     * same key either way.
     */
    var redirectWhenFailed =
            BooleanPreference(pref, "redirect_source_when_failed", false)

    /**
     * Builds a CircleSelector over the fixed list small, large, super, positioned at the currently
     * stored size, and persists whatever its next() returns; a stored value outside that list is
     * left to CircleSelector to handle.
     */
    fun updateMminimizedSize() {
        val circleSelector =
                CircleSelector(listOf("small", "large", "super"), Prefs.minimizedSize.get())
        minimizedSize.set(circleSelector.next())
    }

    /**
     * The key is "video_resize_mode", not the property name; keep it when renaming so existing
     * users keep their setting.
     */
    val videoCropMode = IntPreference(pref, "video_resize_mode", 2)
    val echoMessage = BooleanPreference(pref, "echo_message", false)
    val enablePIP = BooleanPreference(pref, "enable_pip", false)
    val backgroundPlay = BooleanPreference(pref, "background_play", false)
    val alwaysExternalPlayer = BooleanPreference(pref, "always_external_player", false)
    val lowProfile = BooleanPreference(pref, "low_profile", false)
    val autoSleepTime = IntPreference(pref, "auto_sleep_time", 60)
    val autoSleepSwitch = BooleanPreference(pref, "auto_sleep_switch", false)
    val autoSleepRememberSwitch = BooleanPreference(pref, "auto_sleep_remember_switch", false)
    val confirmMobile = BooleanPreference(pref, "confirm_mobile", true)
    val hwCodc = BooleanPreference(pref, "use_hw_codec", true)
    val playback = StringPreference(pref, "playback", "ExoPlayer")

    val gestureScale = BooleanPreference(pref, "gesture_scale", true)
    val gesturePrefer = BooleanPreference(pref, "gesture_prefer", true)
    val gestureLightVolume =
            BooleanPreference(pref, "gesture_light_volume", true)

    val showBottomBar =
            BooleanPreference(pref, "show_bottom_bar", false)

    val lastCheckVersion = IntPreference(pref, "last_check_version", 0)
    val twoColumn = BooleanPreference(pref, "two_column", false)

    /**
     * Rate defaults are stored as the enum constant's name string, so renaming a RateLevel
     * constant changes what these keys hold by default.
     */
    val defaultWifiRate =
            StringPreference(pref, "default_video_rate", RateLevel.HIGH.name)
    val defaultMobileRate =
            StringPreference(pref, "default_mobile_video_rate", RateLevel.HIGH.name)
    val httpDns = BooleanPreference(pref, "http_dns", false)

    val danmuFullEnable = BooleanPreference(pref, "danmu_full_enable", true)
    val danmuPortEnable = BooleanPreference(pref, "danmu_port_enable", true)
    val danmuShowPortSwitch = BooleanPreference(pref, "danmu_show_port_switch", false)
    /**
     * These two danmu filters use keys without the danmu prefix, unlike their neighbours.
     */
    val danmuRemoveNoChinese = BooleanPreference(pref, "remove_no_chinese", false)
    val danmuRemoveDuplicate = BooleanPreference(pref, "remove_duplicate", false)
    val danmuSize = IntPreference(pref, "danmu_size", 16)
    val danmuAlpha = IntPreference(pref, "danmu_alpha", 255)
    val danmuSpeed = IntPreference(pref, "danmu_speed", 10)

    /**
     * Times are plain "HH:mm" strings such as "17:00"; nothing here checks their format.
     */
    val nightTimePref = StringPreference(pref, "night_time", "17:00")
    var dayTime = StringPreference(pref, "day_time", "07:00")

    var useANight = BooleanPreference(pref, "use_a_night", false)
    val nightSwitchMode = StringPreference(pref, "night_switch_mode", "system")
    val isNightTheme = BooleanPreference(pref, "is_night_theme", false)

    val dayTheme = StringPreference(pref, "day_theme", "white")

    val blockAd = BooleanPreference(pref, "block_ad", false)
    val lastAdShown = LongPreference(pref, "last_ad_shown", 0)

    val followPageSplit = BooleanPreference(pref, "follow_page_split", false)
    val fixStatusBar = BooleanPreference(pref, "fix_status_bar", false)
    val navColorFollowTheme = BooleanPreference(pref, "nav_color_follow_theme", false)
    val overCutout = BooleanPreference(pref, "over_cutout_enable", false)

    /**
     * Created through the bool extension on SharedPreferences rather than a preference wrapper,
     * with no default given here.
     */
    val enablePush = pref.bool("enable_push")

    val enableFcm = pref.bool("enable_fcm")

    val danmuArea = IntPreference(pref, "danmu_area", 100)
    val preferSource = StringPreference(pref, "prefer_source", "history")
    val rightAccepted = BooleanPreference(pref, "right_accept", false)
    val recordWatch = BooleanPreference(pref, "record_watch", true)
    val landPlay = BooleanPreference(pref, "land_play", false)
    val danmuCountLimit = IntPreference(pref, "danmu_count_limit", 0)
    /**
     * Defaults to -1, so any non-negative notice number compares as not yet seen.
     */
    val lastNotice = IntPreference(pref, "last_notice", -1)
}
