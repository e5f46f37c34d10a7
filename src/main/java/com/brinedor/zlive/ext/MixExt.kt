package com.brinedor.zlive.ext

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.widget.Button
import androidx.annotation.ColorRes
import timber.log.Timber
import com.brinedor.zlive.data.pref.BooleanPreference

/**
 * Runs block, logs how long it took under label, and returns what block returned.
 */
inline fun <T> cost(label: String, block: () -> T): T {
    val start = SystemClock.elapsedRealtime()
    try {
        return block()
    } finally {
        Timber.d("$label cost ${SystemClock.elapsedRealtime() - start}ms")
    }
}

/**
 * Width over height of a video size (Playback.getVideoSize); NaN for an empty size.
 */
fun Rect.ratio(): Float = width().toFloat() / height().toFloat()

/**
 * A BooleanPreference for key in these preferences, false by default.
 */
fun SharedPreferences.bool(key: String, default: Boolean = false): BooleanPreference =
    BooleanPreference(this, key, default)

/**
 * Property forms of ViewExt's getSupportElevation/setSupportElevation, for
 * `supportElevation = dip(2)`.
 */
var View.supportElevation: Int
    get() = getSupportElevation()
    set(value) = setSupportElevation(value)

/**
 * Property form of ViewExt's setTintResource; reading it throws, as getTintResource does.
 */
var Button.tintResource: Int
    @ColorRes get() = getTintResource()
    set(@ColorRes value) = setTintResource(value)
