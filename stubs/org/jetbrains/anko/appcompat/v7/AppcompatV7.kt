// Stands in for Anko (org.jetbrains.anko.appcompat.v7), which no registry serves: written from this project's callers.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.custom.ankoView

/** Makers of the AppCompat views. */
object `$$Anko$Factories$AppcompatV7View` {
    val SWITCH_COMPAT = { ctx: Context -> SwitchCompat(ctx) }
    val TINTED_BUTTON = { ctx: Context -> AppCompatButton(ctx) }
    val TINTED_CHECK_BOX = { ctx: Context -> AppCompatCheckBox(ctx) }
    val TINTED_EDIT_TEXT = { ctx: Context -> AppCompatEditText(ctx) }
    val TINTED_SEEK_BAR = { ctx: Context -> AppCompatSeekBar(ctx) }
}

/** Makers of the AppCompat view groups. */
object `$$Anko$Factories$AppcompatV7ViewGroup` {
    /**
     * Makes a plain Toolbar in this stub, so its children get no lparams helper; Anko makes its
     * _Toolbar subclass, which gives Toolbar.LayoutParams through lparams.
     */
    val TOOLBAR = { ctx: Context -> Toolbar(ctx) }
}

inline fun ViewManager.switchCompat(init: SwitchCompat.() -> Unit = {}): SwitchCompat =
    ankoView(`$$Anko$Factories$AppcompatV7View`.SWITCH_COMPAT, 0, init)

inline fun ViewManager.tintedButton(init: AppCompatButton.() -> Unit = {}): AppCompatButton =
    ankoView(`$$Anko$Factories$AppcompatV7View`.TINTED_BUTTON, 0, init)

inline fun ViewManager.tintedCheckBox(init: AppCompatCheckBox.() -> Unit = {}): AppCompatCheckBox =
    ankoView(`$$Anko$Factories$AppcompatV7View`.TINTED_CHECK_BOX, 0, init)

inline fun ViewManager.tintedEditText(init: AppCompatEditText.() -> Unit = {}): AppCompatEditText =
    ankoView(`$$Anko$Factories$AppcompatV7View`.TINTED_EDIT_TEXT, 0, init)

inline fun ViewManager.tintedSeekBar(init: AppCompatSeekBar.() -> Unit = {}): AppCompatSeekBar =
    ankoView(`$$Anko$Factories$AppcompatV7View`.TINTED_SEEK_BAR, 0, init)

inline fun ViewManager.themedTintedSeekBar(theme: Int, init: AppCompatSeekBar.() -> Unit = {}): AppCompatSeekBar =
    ankoView(`$$Anko$Factories$AppcompatV7View`.TINTED_SEEK_BAR, theme, init)
