/*
 * Keeps a registry of named Colorful themes, tracks the current one and pushes every theme change
 * to callbacks held through weak references. initColorful ties preference streams to switch, which
 * sets colorful, calls each live callback, posts a ColorfulEvent and can cross-fade a snapshot of
 * the top activity. tryAutoSwitch picks night or day from the system UI mode or a time window,
 * flips Prefs.isNightTheme so the listener on that preference does the actual switch, and in
 * "time" mode posts itself again for the next boundary. An idle handler drops cleared references
 * at most once per second.
 */
package com.brinedor.zlive.colorful

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.material.snackbar.Snackbar
import com.brinedor.zlive.ActivityLifecycleManager
import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.ActivityLifecycleManager.INSTANCE as ActivityLifecycleManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.event.ColorfulEvent
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.ext.compareTime
import com.brinedor.zlive.ext.obtainCachedBitmap
import com.brinedor.zlive.ext.parseTime
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.host.HostActivity
import com.brinedor.zlive.screen.theme.ThemeFragment
import java.lang.ref.WeakReference
import java.util.Calendar

class ColorfulManager {
    /**
     * Keys are WeakReference objects, which compare by identity, so adding the same object twice
     * makes two entries and both callbacks run.
     */
    private val refs = HashMap<WeakReference<Any>, Function2<Any, Colorful, Unit>>()
    /**
     * Scratch list reused by the idle handler so entries are removed only after iterating refs,
     * not during the loop.
     */
    private val toRemove = ArrayList<WeakReference<Any>>()
    private val autoSwitchCallback: Runnable = Runnable { tryAutoSwitch() }
    val colorfuls = HashMap<String, Colorful>()
    private val handler = object : MessageQueue.IdleHandler {
        private var lastTs = 0L
        override fun queueIdle(): Boolean {
            val now = SystemClock.uptimeMillis()
            // Returning true keeps the handler installed; this check limits cleanup to one pass
            // per 1000 ms of uptime.
            if (now - lastTs < 1000) {
                return true
            }
            lastTs = now
            toRemove.clear()
            for ((it, _) in refs) {
                if (it.get() == null) {
                    toRemove.add(it)
                }
            }
            val removeRefs = toRemove.size
            if (removeRefs > 0) {
                for (it in toRemove) {
                    refs.remove(it)
                }
                Timber.i("clean ${removeRefs} refs, total=${refs.size}")
            }
            return true
        }

    }

    /**
     * All built-in themes are registered here so valueOf can find them; register throws if two
     * share a name.
     */
    init {
        register(WhiteColorful())
        register(NightColorful())
        register(ANightColorful())
        // material colors
        register(BlueColorful())
        register(BlackColorful())
        register(BlueGreyColorful())
        register(BrownColorful())
        register(CyanColorful())
        register(DeepPurpleColorful())
        register(GreenPurpleColorful())
        register(GreyColorful())
        register(IndigoColorful())
        register(OrangeColorful())
        register(PinkColorful())
        register(PurpleColorful())
        register(RedColorful())
        register(TealColorful())
    }

    /**
     * Only UI_MODE_NIGHT_YES counts as night; an undefined night mode is treated as day.
     */
    private fun isNightMode(): Boolean {
        val currentNightMode:
                Int = ZApp.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * The returned key must be a registered theme name, or valueOf in switch throws.
     */
    private fun nightTheme():String{
        return if (Prefs.useANight.get()) "a-night" else "night"
    }

    private fun switch(
        key: String,
        anim: Boolean = true
    ) {
        Timber.i("switch: key=$key, anim=$anim")
        val newColorful = valueOf(key)
        val activity = ActivityLifecycleManager.top()
        // The cross-fade runs only when animation is requested, the app is in the foreground and a
        // top activity exists.
        if (anim && ActivityLifecycleManager.isForeground() && activity != null) {
            val decor = activity.window.decorView
            val bitmap = decor.obtainCachedBitmap()
            // The snapshot of the old look is laid over the decor view and faded out in 300 ms
            // while the views beneath redraw in the new theme.
            if (bitmap != null && decor is ViewGroup) {
                // switch with animation
                val v = View(activity)
                v.setBackgroundDrawable(BitmapDrawable(activity.resources, bitmap))
                decor.addView(
                    v,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                v.animate().alphaBy(1f).alpha(0.0f)
                    .setDuration(300L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(object : AnimatorListenerAdapter() {
                        // The overlay is removed and its bitmap recycled only after the fade ends,
                        // since the view draws that bitmap until then.
                        override fun onAnimationEnd(animation: Animator) {
                            decor.removeView(v)
                            bitmap.recycle()
                        }
                    })
            }
        }
        // Set before the callbacks run so any code that reads colorful from inside a callback sees
        // the new theme.
        colorful = newColorful
        // Iterates a copy so callbacks that call add cannot change the map mid-loop; entries whose
        // object is gone are skipped and left for the idle handler.
        for ((k, v) in HashMap(refs)) {
            val obj = k.get()
            if (obj != null) {
                v.invoke(obj, newColorful)
            }
        }
        RxBus.post(ColorfulEvent())
    }

    //自动切换
    private fun tryAutoSwitch() {
        val activity = ActivityLifecycleManager.top()
        // Returns without posting itself again, so auto switching stays paused until refresh or
        // initColorful posts it anew.
        if (ActivityLifecycleManager.isForeground().not() || activity == null) {
            return
        }
        val switchMode = Prefs.nightSwitchMode.get()
        if (switchMode == "none") {
            //不需要自动切换
            return
        }
        val view = activity.findViewById<View>(android.R.id.content)!!
        val nightTime = parseTime(Prefs.nightTimePref.get())
        val dayTime = parseTime(Prefs.dayTime.get())
        val now = Calendar.getInstance()
        val currentHourOff = now.get(Calendar.HOUR_OF_DAY)
        // snack is non-null only when the theme really changes; setting Prefs.isNightTheme makes
        // the nightAction listener in initColorful perform the switch.
        val snack: Snackbar? = if (switchMode == "system") {
            if (isNightMode()) {
                if (!colorful.isNight()) {
                    Prefs.isNightTheme.set(true)
                    Snackbar.make(
                        view,
                        R.string.snack_theme_dark_switched, Snackbar.LENGTH_LONG
                    )
                } else null
            } else {
                if (colorful.isNight()) {
                    Prefs.isNightTheme.set(false)
                    Snackbar.make(
                        view,
                        R.string.snack_theme_day_switched, Snackbar.LENGTH_LONG
                    )
                } else null
            }
        } else {
            //定时系统自动切换
            if (now.compareTime(nightTime) >= 0 || now.compareTime(dayTime) < 0) {
                // Night window is at or after nightTime, or before dayTime: with 22:00 and 07:00,
                // 23:30 and 03:00 are night while 12:00 is day.
                if (!colorful.isNight()) {
                    Prefs.isNightTheme.set(true)
                    Snackbar.make(
                        view,
                        R.string.snack_theme_dark_switched, Snackbar.LENGTH_LONG
                    )
                } else null
            } else {
                if (colorful.isNight()) {
                    Prefs.isNightTheme.set(false)
                    Snackbar.make(
                        view,
                        R.string.snack_theme_day_switched, Snackbar.LENGTH_LONG
                    )
                } else null
            }
        }
        // Only "time" mode schedules a next check; "system" mode relies on later calls to refresh
        // or initColorful.
        if (switchMode == "time") {
            if (now.compareTime(nightTime) >= 0 || now.compareTime(dayTime) < 0) {
                //切换成白天主题
                now[Calendar.HOUR_OF_DAY] = dayTime[Calendar.HOUR_OF_DAY]
                now[Calendar.MINUTE] = dayTime[Calendar.MINUTE]
                now[Calendar.SECOND] = 0
                now[Calendar.SECOND] = 0
                // Evening hours put the next day switch on tomorrow; after midnight it stays
                // today. With 22:00/07:00, 23:30 gives tomorrow 07:00 and 03:00 gives today 07:00.
                if (currentHourOff >= nightTime[Calendar.HOUR_OF_DAY]) {
                    //当前是晚上，设置明天的切换时间为白天
                    now.add(Calendar.DAY_OF_MONTH, 1)
                }
            } else {
                //切换成夜间主题
                now[Calendar.HOUR_OF_DAY] = nightTime[Calendar.HOUR_OF_DAY]
                // During the day the next night switch is today at nightTime.
                now[Calendar.MINUTE] = nightTime[Calendar.MINUTE]
                now[Calendar.SECOND] = 0
                now[Calendar.SECOND] = 0
            }
            // Callers remove any pending callback before calling this method, so only one
            // scheduled check is kept.
            val delay = now.timeInMillis - System.currentTimeMillis()
            uiHandler.postDelayed(autoSwitchCallback, delay)
        }
        Timber.d("next switch theme time:${now.time}")
        if (snack != null) {
            // Revert calls switch directly, leaving Prefs.isNightTheme unchanged, then offers a
            // second snackbar leading to the theme settings.
            snack.setAction(
                R.string.snack_action_revert
            ) {
                //切换回原来的主题
                val key = if (colorful.isNight()) Prefs.dayTheme.get()
                else nightTheme()
                switch(key)
                //显示取消自动切换的提示
                Snackbar.make(
                    view, R.string.snack_turn_off_auto_switch_theme
                    , Snackbar.LENGTH_LONG
                ).setAction(R.string.snack_action_cancel_auto_switch_theme) {
                    // Does nothing when no HostActivity is alive.
                    val host = ActivityLifecycleManager.find(HostActivity::class.java)
                    host?.pushFragment(ThemeFragment())
                }.setActionTextColor(
                    colorful.accent
                ).show()
            }.setActionTextColor(colorful.accent).show()
        }
    }

    /**
     * Throws IllegalArgumentException for a name never registered, such as a stored day theme no
     * longer present.
     */
    private fun valueOf(key: String): Colorful {
        return colorfuls[key]
            ?: throw IllegalArgumentException("unknown colorful $key")
    }

    /**
     * The unchecked cast holds because each callback is only ever invoked with the object it was
     * stored with; adding does not invoke it.
     */
    internal fun <T : Any> add(
        obj: T,
        it: Function2<@ParameterName(name = "obj") T, @ParameterName(name = "o") Colorful, Unit>
    ) {
        refs[WeakReference(obj)] = it as Function2<Any, Colorful, Unit>
    }

    // 是否可以使用夜间模式（免费开放或用户已激活）
    fun canSwitchNight(): Boolean {
        // Night is allowed if the config flag is on or the signed-in user is active; no auth or no
        // user counts as inactive.
        val nightFree = Config.bool("night_theme_free")
        val auth = AuthManager.auth
        val vip = auth?.user?.active ?: false
        return nightFree or vip
    }

    /**
     * Applies the stored state at once, then subscribes so later preference changes reapply it;
     * must run on a thread with a Looper, as it installs the idle handler on that thread's queue.
     */
    @SuppressLint("CheckResult")
    fun initColorful() {
        // For any mode but "none" the pending check is cancelled and a fresh one posted, if night
        // is allowed.
        val autoSwitchAction:(String)->Unit={
            if (it != "none") {
                uiHandler.removeCallbacks(autoSwitchCallback)
                if (colorfulManager.canSwitchNight()) {
                    uiHandler.post(autoSwitchCallback)
                }
            }
        }
        autoSwitchAction(
            Prefs.nightSwitchMode.get()
        )
        Prefs.nightSwitchMode.listen().subscribe {
            autoSwitchAction(it)
        }
        Prefs.nightTimePref.listen().subscribe {
            refresh()
        }
        // Without night access the theme is forced to "white" whatever the preference says;
        // otherwise the night or day theme is applied without animation.
        val nightAction: (Boolean) -> Unit = {
            if (!colorfulManager.canSwitchNight()) {
                switch("white")
            } else if (it) {
                switch(nightTheme(), false)
            } else {
                switch(Prefs.dayTheme.get(), false)
            }
        }
        // Changing the night variant reapplies the current night state so the other night theme
        // takes effect.
        Prefs.useANight.listen()
            .subscribe {
                nightAction(
                    Prefs.isNightTheme.get()
                )
            }
        nightAction(
            Prefs.isNightTheme.get()
        )
        Prefs.isNightTheme.listen().subscribe {
            nightAction(it)
        }
        Prefs.dayTheme.listen().subscribe {
            // A new day theme is applied, with animation, only while day mode is active.
            if (!Prefs.isNightTheme.get()) {
                switch(it)
            }
        }
        Looper.myQueue().addIdleHandler(
            handler
        )
    }


    /**
     * Cancels any scheduled check; if night is not allowed nothing is scheduled again, otherwise
     * the check runs now.
     */
    fun refresh() {
        uiHandler.removeCallbacks(autoSwitchCallback)
        if (colorfulManager.canSwitchNight().not()) {
            //无法使用夜间模式
            return
        }
        tryAutoSwitch()
    }


    fun register(colorful: Colorful) {
        // Names must be unique; a second theme with the same name throws instead of replacing the
        // first.
        if (colorfuls.containsKey(colorful.name)) {
            throw IllegalStateException("duplicated ${colorful.name}")
        }
        colorfuls[colorful.name] = colorful
    }
}
