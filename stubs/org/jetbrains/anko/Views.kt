// Stands in for Anko (org.jetbrains.anko), which no registry serves: written from this project's callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.view(init: View.() -> Unit): View =
    ankoView(`$$Anko$Factories$Sdk25View`.VIEW, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk25View`.TEXT_VIEW, 0, init)

inline fun Context.textView(init: TextView.() -> Unit = {}): TextView =
    AnkoContext.create(this).textView(init)

/**
 * Sets the text before init runs, so init can replace it; Anko runs init first and then sets the
 * text, so there the argument wins.
 */
inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk25View`.TEXT_VIEW, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.themedTextView(theme: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk25View`.TEXT_VIEW, theme, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button =
    ankoView(`$$Anko$Factories$Sdk25View`.BUTTON, 0, init)

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText =
    ankoView(`$$Anko$Factories$Sdk25View`.EDIT_TEXT, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk25View`.IMAGE_VIEW, 0, init)

/**
 * Sets the image before init runs, so init can replace it; Anko runs init first and then sets the
 * image resource, so there the argument wins.
 */
inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk25View`.IMAGE_VIEW, 0) {
        setImageResource(imageResource)
        init()
    }

inline fun ViewManager.themedImageView(theme: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk25View`.IMAGE_VIEW, theme, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton =
    ankoView(`$$Anko$Factories$Sdk25View`.IMAGE_BUTTON, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox =
    ankoView(`$$Anko$Factories$Sdk25View`.CHECK_BOX, 0, init)

inline fun ViewManager.radioButton(init: RadioButton.() -> Unit = {}): RadioButton =
    ankoView(`$$Anko$Factories$Sdk25View`.RADIO_BUTTON, 0, init)

inline fun ViewManager.seekBar(init: SeekBar.() -> Unit = {}): SeekBar =
    ankoView(`$$Anko$Factories$Sdk25View`.SEEK_BAR, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    ankoView(`$$Anko$Factories$Sdk25View`.SPACE, 0, init)

inline fun ViewManager.spinner(init: Spinner.() -> Unit = {}): Spinner =
    ankoView(`$$Anko$Factories$Sdk25View`.SPINNER, 0, init)

inline fun ViewManager.webView(init: WebView.() -> Unit = {}): WebView =
    ankoView(`$$Anko$Factories$Sdk25View`.WEB_VIEW, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    ankoView(`$$Anko$Factories$Sdk25ViewGroup`.FRAME_LAYOUT, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView(`$$Anko$Factories$Sdk25ViewGroup`.LINEAR_LAYOUT, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView(`$$Anko$Factories$Sdk25ViewGroup`.RELATIVE_LAYOUT, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    AnkoContext.create(this).verticalLayout(init)
