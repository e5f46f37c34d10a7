package com.brinedor.zlive.colorful

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.brinedor.zlive.R

/**
 * One theme palette. name is the key ColorfulManager registers it under and the value stored in
 * Prefs.dayTheme. "primary" colours are for bars painted with primary (toolbar, tabs, status
 * bar); "body" colours are for content laid on window/body.
 */
open class Colorful(
    val name: String,
    @ColorInt val primary: Int,
    @ColorInt val window: Int,
    @ColorInt val body: Int,
    @ColorInt val accent: Int,
    @ColorInt val textPrimaryTitle: Int,
    @ColorInt val textPrimarySubtitle: Int,
    @ColorInt val textBodyTitle: Int,
    @ColorInt val textBodySubtitle: Int,
    @ColorInt val iconPrimary: Int,
    @ColorInt val iconBody: Int,
    @ColorInt val dividerColor: Int,
    // whether primary is a dark colour (light status bar icons are used otherwise)
    val isDark: Boolean,
    private val night: Boolean = false
) {

    // the activity theme: a dark one for night palettes
    @StyleRes
    val theme: Int = if (night) R.style.Theme_MaterialComponents_NoActionBar
    else R.style.Theme_MaterialComponents_Light_NoActionBar

    // the theme of views on the primary bar (toolbar) and of their popups
    @StyleRes
    val popupTheme: Int = if (isDark) R.style.ThemeOverlay_AppCompat_Dark_ActionBar
    else R.style.ThemeOverlay_AppCompat_Light

    val divider: Drawable
        get() = ColorDrawable(dividerColor)

    @ColorInt
    val textBodyTitleHighlight: Int = accent

    // selected tab indicator on the primary bar
    @ColorInt
    val tabHighlight: Int = if (isDark && !night) textPrimaryTitle else accent

    // tabs, bottom bar items, switches on the primary bar: selected/checked in title colour
    val primaryTint: ColorStateList = states(textPrimaryTitle, textPrimarySubtitle)

    val primaryTrackTint: ColorStateList =
        states(alpha(textPrimaryTitle, 0x4D), alpha(textPrimarySubtitle, 0x4D))

    // check boxes and switches on the body
    val bodyTrackTint: ColorStateList = states(accent, textBodySubtitle)

    // navigation drawer items and radio buttons: checked in accent
    val navTint: ColorStateList = states(accent, textBodyTitle)

    // switches in the drawer: checked in accent
    val controlTint: ColorStateList = states(accent, textBodySubtitle)

    fun isNight(): Boolean = night

    override fun toString(): String = "Colorful($name)"

    private fun alpha(@ColorInt color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha shl 24)

    private fun states(@ColorInt on: Int, @ColorInt off: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(on, on, off)
        )
    }
}

val colorfulManager = ColorfulManager()

/**
 * The palette in use. ColorfulManager sets it when it switches, before it runs the callbacks.
 */
var colorful: Colorful = colorfulManager.colorfuls.getValue("white")
    internal set

/**
 * Runs action on this object with the current palette now, and again each time the palette
 * changes for as long as the object is alive (ColorfulManager keeps it weakly).
 */
fun <T : Any> T.colorful(action: T.(Colorful) -> Unit) {
    action(this, colorful)
    colorfulManager.add(this, action)
}

/**
 * The same, for a two-parameter lambda `{ view, colors -> }`. It is a fun interface so that a
 * lambda without parameter list resolves to the receiver form above.
 */
fun interface ColorfulAction<T> {
    fun invoke(obj: T, colorful: Colorful)
}

fun <T : Any> T.colorful(action: ColorfulAction<T>) {
    colorful<T> { action.invoke(this, it) }
}
