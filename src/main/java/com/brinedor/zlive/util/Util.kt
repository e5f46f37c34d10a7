/*
 * Small shared helpers: count formatting, a permission check against the app context, random
 * strings and hex encoding, plus logging and event hooks whose bodies are empty.
 */
package com.brinedor.zlive.util

import android.content.pm.PackageManager
import com.brinedor.zlive.ZApp
import java.text.DecimalFormat
import java.util.Random

private val countFormatter = DecimalFormat("####0")
/**
 * Null gives an empty string and values below 1000 print as they are. Larger values become
 * thousands or ten-thousands with no decimals, because the pattern has no fraction digits. So 1500
 * becomes 1.5 and, under DecimalFormat's half-even rounding, formats as 2千, while 12500 gives 1万.
 */
fun formatCount(integer: Int?): String {
    if (integer == null) {
        return ""
    }
    return when {
        integer < 1000 -> integer.toString()
        integer < 10000 -> "${countFormatter.format(integer / 1000f)}千"
        else -> "${countFormatter.format(integer / 10000f)}万"
    }
}

fun hasPermission(permission: String): Boolean {
    return ZApp.get().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Each character is drawn uniformly from chars. An empty chars with a positive length makes
 * nextInt throw IllegalArgumentException, and a length of zero or less returns an empty string.
 */
fun randomString(chars: String, length: Int): String {
    val sb = StringBuilder()
    val random = Random()
    for (ignored in 0 until length) {
        sb.append(chars[random.nextInt(chars.length)])
    }
    return sb.toString()
}

// No-op.
fun Throwable.logException() {
}

// No-op.
fun String.event(args: Map<String, String> = emptyMap()) {
}

// The call shapes `logException(e)` and `event("Name", map)` of the two above.
@JvmName("logExceptionOf")
fun logException(e: Throwable) = e.logException()

@JvmName("eventOf")
fun event(name: String, args: Map<String, String> = emptyMap()) = name.event(args)

fun ByteArray.toHex(): String {
    val sb = StringBuilder()
    for (b in this) {
        // Formatting a negative byte with %02x yields its unsigned value, so each byte gives
        // exactly two lowercase digits; for example, -1 gives ff.
        sb.append(String.format("%02x", b))
    }
    return sb.toString()
}
