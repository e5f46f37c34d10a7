/*
 * SyncAnko.createView builds the syncing row once per holder, and no bind ever changes it.
 * onBindAnko is empty because the layout holds nothing item-specific, so every SyncIndicator shows
 * the same spinner and message.
 */
package com.brinedor.zlive.widget.item

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.widget.AnkoViewBinder
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView

/**
 * Binds the SyncIndicator row that a follow list shows while the follows are synced: a small
 * spinner and the "syncing" message. The item carries nothing to bind.
 */
class SyncIndicatorItemBinder : AnkoViewBinder<SyncIndicator, SyncIndicatorItemBinder.SyncAnko>() {

  override fun onBindAnko(holder: AnkoViewHolder<SyncAnko>, anko: SyncAnko, item: SyncIndicator) {
  }

  override fun onCreateAnko(): SyncAnko = SyncAnko()

  class SyncAnko : AnkoComponent<ViewGroup> {
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
      linearLayout {
        // The row spans the list's width at 40 dp high. The LinearLayout's centre gravity keeps
        // the 16 dp spinner and the text in its middle.
        layoutParams = ViewGroup.LayoutParams(matchParent, dip(40))
        gravity = Gravity.CENTER
        ankoView({ ProgressBar(it) }, 0) {
          isIndeterminate = true
          layoutParams = ViewGroup.LayoutParams(dip(16), dip(16))
        }
        textView(R.string.msg_syncing) {
          textSize = 13f
          // There is only left padding, which puts 8 dp between the spinner and the text.
          setPadding(dip(8), 0, 0, 0)
          // The subtitle colour is taken from the palette in use.
          colorful { setTextColor(it.textBodySubtitle) }
        }
      }
    }
  }
}
