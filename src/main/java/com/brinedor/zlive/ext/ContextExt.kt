package com.brinedor.zlive.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabsIntent
import timber.log.Timber
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.model.ErrorMessage

/**
 * Resolves a theme attribute (e.g. R.attr.selectableItemBackground) to the resource id it points
 * to in this context's theme.
 */
fun Context.attrRes(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}

fun View.attrRes(@AttrRes attr: Int): Int = context.attrRes(attr)

/**
 * Shows the message the server or the error carries (see ErrorMessage.from) and logs the error.
 */
fun toast(e: Throwable) {
    Timber.w(e)
    toast(ErrorMessage.from(e))
}

/** Callable from any thread: the toast shows on the main thread. */
fun toast(message: ErrorMessage) = ui {
    Toast.makeText(ZApp.get(), message.msg, Toast.LENGTH_SHORT).show()
}

@JvmName("toastError")
fun Throwable.toast() = toast(this)

/**
 * The activity this context belongs to, looking through ContextWrappers (themed contexts).
 */
fun Context.findAct(): Activity {
    var ctx: Context = this
    while (ctx !is Activity) {
        ctx = (ctx as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("no activity for $this")
    }
    return ctx
}

fun Context.isLand(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isLandOf")
fun isLand(context: Context): Boolean = context.isLand()

/**
 * Opens url in a Custom Tab coloured with the theme; without a browser that handles Custom Tabs,
 * in whatever app views the url.
 */
fun Context.launchUrl(url: Uri) {
    Timber.i("launchUrl: $url")
    try {
        CustomTabsIntent.Builder()
            .setToolbarColor(colorful.primary)
            .build()
            .launchUrl(this, url)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e)
        val intent = Intent(Intent.ACTION_VIEW, url)
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}

fun Context.launchUrl(url: String?) {
    launchUrl(Uri.parse(url ?: return))
}

@JvmName("launchUrlOf")
fun launchUrl(context: Context, url: String?) = context.launchUrl(url)

@JvmName("launchUrlOf")
fun launchUrl(context: Context, url: Uri) = context.launchUrl(url)

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
