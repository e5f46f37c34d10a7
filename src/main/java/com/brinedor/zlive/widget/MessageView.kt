package com.brinedor.zlive.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import org.jetbrains.anko.dip

/**
 * A message laid over the player (video ended, network lost, player error): white text centred on
 * a dimmed background. It starts hidden; its owner sets the text and shows it.
 */
class MessageView(context: Context) : AppCompatTextView(context) {
  init {
    setBackgroundColor(0x88000000.toInt())
    setTextColor(Color.WHITE)
    textSize = 16f
    gravity = Gravity.CENTER
    val pad = context.dip(16)
    setPadding(pad, pad, pad, pad)
    visibility = GONE
  }

  /** Shows msg under the messages already shown. */
  fun echo(msg: String) {
    text = if (text.isNullOrEmpty()) msg else "$text\n$msg"
    visibility = VISIBLE
  }

  fun clear() {
    text = ""
    visibility = GONE
  }
}
