// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView

/** Makers of the plain framework views, one per DSL function. */
object `$$Anko$Factories$Sdk25View` {
    val VIEW = { ctx: Context -> View(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
    val BUTTON = { ctx: Context -> Button(ctx) }
    val EDIT_TEXT = { ctx: Context -> EditText(ctx) }
    val IMAGE_VIEW = { ctx: Context -> ImageView(ctx) }
    val IMAGE_BUTTON = { ctx: Context -> ImageButton(ctx) }
    val PROGRESS_BAR = { ctx: Context -> ProgressBar(ctx) }
    val CHECK_BOX = { ctx: Context -> CheckBox(ctx) }
    val RADIO_BUTTON = { ctx: Context -> RadioButton(ctx) }
    val SEEK_BAR = { ctx: Context -> SeekBar(ctx) }
    val SPACE = { ctx: Context -> Space(ctx) }
    val SPINNER = { ctx: Context -> Spinner(ctx) }
    val WEB_VIEW = { ctx: Context -> WebView(ctx) }
}

/** Makers of the framework layouts that take lparams. */
object `$$Anko$Factories$Sdk25ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
    val RELATIVE_LAYOUT = { ctx: Context -> _RelativeLayout(ctx) }
    val RADIO_GROUP = { ctx: Context -> _RadioGroup(ctx) }
}

/** Makers of Anko's own compound views. */
object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context ->
        val view = _LinearLayout(ctx)
        view.orientation = LinearLayout.VERTICAL
        view
    }
}
