/*
 * Tracks connectivity by reading ConnectivityManager's active network into a Stat snapshot, once
 * in monitor() and again on each CONNECTIVITY_CHANGE broadcast. Only snapshots that differ from
 * the last one are published through the subject. monitor() must run before isMobile, isWifi,
 * connected, allowed or needConfirm, because stat is lateinit until then. The mobileConfirmed flag
 * records consent to use mobile data, and readStat clears it whenever wifi is seen.
 */
package com.brinedor.zlive.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.brinedor.zlive.data.Prefs

class NetStat(private val context: Context) {
    var mobileConfirmed = false
    private lateinit var stat: Stat
    /**
     * A PublishSubject gives late subscribers only later changes, not the current state.
     */
    private val subject: PublishSubject<Stat> = PublishSubject.create()

    fun isMobile() = stat.isMobile

    fun isWifi() = stat.isWifi

    fun connected() = stat.connected

    fun monitor() {
        stat = readStat()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val newStat = readStat()
                // Data class equality compares all three fields, so repeated broadcasts with an
                // unchanged state emit nothing.
                if (newStat != stat) {
                    stat = newStat
                    subject.onNext(newStat)
                }

            }
        }, intentFilter)
    }

    data class Stat(
        val isMobile: Boolean,
        val isWifi: Boolean,
        val connected: Boolean
    )

    private fun readStat(): Stat {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        val connected = info != null && info.isConnectedOrConnecting
        /**
         * With no active network, both type checks and connected are false.
         */
        val isWifi = info?.type == ConnectivityManager.TYPE_WIFI
        val isMobile = info?.type == ConnectivityManager.TYPE_MOBILE
        // Being on wifi resets the user's consent to use mobile data
        if (isWifi) {
            mobileConfirmed = false
        }
        return Stat(isMobile, isWifi, connected)
    }

    /**
     * For example, on mobile with confirmMobile on and no consent this is false; after confirm()
     * it is true until wifi resets the flag.
     */
    fun allowed() = isWifi() || mobileConfirmed || !Prefs.confirmMobile.get()

    fun confirm() {
        mobileConfirmed = true
    }

    fun listen(): Observable<Stat> = subject

    fun needConfirm() = isMobile() && !mobileConfirmed && Prefs.confirmMobile.get()
}
