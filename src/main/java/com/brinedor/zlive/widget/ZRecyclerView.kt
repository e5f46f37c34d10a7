package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView: the lists are built in code through ankoView, so it takes a context
 * (and, for inflation, attributes). It draws no edge glow, as every list of the app is wrapped in a
 * refresher or a sheet.
 */
open class ZRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
  init {
    overScrollMode = OVER_SCROLL_NEVER
  }
}
