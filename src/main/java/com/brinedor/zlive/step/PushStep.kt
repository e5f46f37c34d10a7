/*
 * Sets up push notifications as a Step run at StepExecutor.IDLE. In the main process, onCreate
 * creates the broadcaster notification channel once, keyed through PrefCounter. It then subscribes
 * to the enablePush and enableFcm preferences and to auth events, and re-evaluates allowed on each
 * change to register or unregister. action registers with the push service, binds the account and
 * makes the broadcaster channel the default for notifications. register sets executed, and
 * unregister checks it so teardown happens only after a registration.
 */
package com.brinedor.zlive.step

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.event.AuthEvent
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.oasisfeng.condom.CondomContext
import com.tencent.android.tpush.XGBasicPushNotificationBuilder
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager

class PushStep : Step(StepExecutor.IDLE) {
    private lateinit var callback: PushStepCallback

    companion object {
        const val CHANNEL_BROADCASTER = "broadcaster"
    }

    init {
        callback = PushStepCallback()
    }

    /**
     * On API 26 and above, deletes any channel with this id and creates it again with high
     * importance and badges shown. Older versions have no channels, so nothing happens there.
     */
    private fun createBroadcastChannel() {
        safe {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                        ZApp.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val channel = NotificationChannel(CHANNEL_BROADCASTER, "开播提醒",
                        NotificationManager.IMPORTANCE_HIGH)

                channel.setShowBadge(true)

                notificationManager.deleteNotificationChannel(CHANNEL_BROADCASTER)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Reads the FCM flag on each call, which is why an enableFcm change re-runs the whole
     * registration. bindAccount ties the device to AuthManager.uuid and reports the result to
     * callback.
     */
    private fun register(context: Context) {
        executed = true

        XGPushConfig.setInstallChannel(context, ZApp.appTag)
        XGPushConfig.enableDebug(context, false)
        XGPushConfig._isHuaweiDebug = false
        XGPushConfig.setMiPushAppId(context, "YOUR_MI_PUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(context, "YOUR_MI_PUSH_APP_KEY")
        XGPushConfig.setMzPushAppId(context, "YOUR_MZ_PUSH_APP_ID")
        XGPushConfig.setMzPushAppKey(context, "YOUR_MZ_PUSH_APP_KEY")

        XGPushConfig.enableOtherPush(context, true)

        XGPushConfig.enableFcmPush(context, Prefs.enableFcm.get())
        XGPushManager.bindAccount(context, AuthManager.uuid, callback)

        val builder = XGBasicPushNotificationBuilder()
        builder.setSmallIcon(R.drawable.ic_notification)
                .setNotificationLargeIcon(R.mipmap.ic_launcher)
                .setTickerText("Hello")
        // Points the default notification builder at the channel made in createBroadcastChannel.
        builder.setChannelId(CHANNEL_BROADCASTER)
        builder.setChannelName(context.resources.getString(R.string.channel_name_broadcaster))
        XGPushManager.setDefaultNotificationBuilder(context, builder)
    }

    private fun unregister(context: Context) {
        if (executed) {
            Timber.i("unregister push")
            XGPushManager.delAllAccount(context)
            XGPushManager.unregisterPush(context)
        }
    }

    override fun action(app: ZApp) {
        register(CondomContext.wrap(app, "Push"))
    }

    /**
     * Elvis binds tighter than &&, so a missing auth or user counts as inactive. Push is allowed
     * only in the main process, for an active user, with enablePush on.
     */
    override fun allowed(app: ZApp): Boolean = app.isMainProcess() &&
            AuthManager.auth?.user?.active ?: false &&
            Prefs.enablePush.get()

    override fun onCreate(app: ZApp) {
        if (!app.isMainProcess()) {
            return
        }


        PrefCounter.once("create_broadcaster_channel") {
            createBroadcastChannel()
        }
        val context = CondomContext.wrap(app, "Push")
        val checkAction = {
            Timber.i("push config changed, recheck")
            if (allowed(app)) {
                register(context)
            } else {
                unregister(context)
            }
        }

        // An FCM toggle always unregisters first, then registers again only if still allowed, so
        // the new enableFcm value reaches the push config.
        Prefs.enableFcm.listen().subscribe {
            unregister(context)
            if (allowed(app)) {
                register(context)
            }
        }
        Prefs.enablePush.listen().subscribe {
            checkAction()
        }

        // Seeded from the current auth state, so only a real switch between signed in and signed
        // out re-checks registration; repeated events with the same state are ignored.
        var lastAuthorized = AuthManager.auth != null
        RxBus.register(AuthEvent::class.java).subscribe {
            if (it.authorized != lastAuthorized) {
                lastAuthorized = it.authorized
                checkAction()
            }
        }
    }
}

// ZApp keeps it as a property.
private fun ZApp.isMainProcess(): Boolean = isMainProcess
