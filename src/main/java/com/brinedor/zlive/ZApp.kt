/*
 * Application subclass that stores itself in a companion singleton, loads the native "huya"
 * library and then runs StepManager.execute() during onCreate. Dagger builds its injector through
 * applicationInjector(). The companion's get() and component() read the lateinit instance, so they
 * throw if called before onCreate has run. restart() schedules a relaunch and then kills the
 * current process.
 */
package com.brinedor.zlive

import timber.log.Timber
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process

import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.model.AppVersion
import com.brinedor.zlive.di.AppComponent
import com.brinedor.zlive.di.DaggerAppComponent
import com.brinedor.zlive.step.StepManager

import dagger.android.AndroidInjector
import com.brinedor.zlive.BaseApplication as InjectingApplication
import com.brinedor.zlive.Config.INSTANCE as Config

class ZApp : InjectingApplication() {
    lateinit var component: AppComponent
    var version: AppVersion? = null
    lateinit var pref: SharedPreferences
    lateinit var host: Class<*>

    /**
     * Computed on first access, then cached. It is true only when this pid's process name equals
     * the package name, so a process named like "pkg:remote" yields false.
     */
    val isMainProcess: Boolean by lazy {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val first = am.runningAppProcesses.firstOrNull { it.pid == Process.myPid() }
        first?.processName == packageName
    }

    override fun onCreate() {
        // Set before super.onCreate(), so code that runs during the base class's onCreate can
        // already reach get().
        instance = this
        super.onCreate()
        System.loadLibrary("huya")
        StepManager.execute()
    }

    // Schedules a relaunch of the app shortly after this process exits
    fun restart() {
        // FLAG_CANCEL_CURRENT together with the fixed request code replaces any earlier relaunch
        // intent. FLAG_IMMUTABLE is added only on API 23 and later.
        val intent = PendingIntent.getActivity(
            this,
            123456,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // An RTC alarm 100 ms ahead fires after System.exit, but it does not wake a sleeping
        // device.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent)
        System.exit(0)
    }

    override fun applicationInjector(): AndroidInjector<ZApp> {
        Timber.d("applicationInjector invoked")
        return DaggerAppComponent.builder().create(this)
    }

    companion object {
        private lateinit var instance: ZApp
        @JvmStatic
        var appTag = ""

        @JvmStatic
        fun component() = instance.component
        @JvmStatic
        fun get() = instance

        fun blockAd(): Boolean {
            // When config "show_ad_pref" is false, this returns false whatever the preference
            // says; otherwise it returns Prefs.blockAd.
            return if (!Config.bool("show_ad_pref")) false else Prefs.blockAd.get()
        }
    }
}
