/*
 * TipCardAnko builds the card once per holder and keeps its TextView in text, which onBindAnko
 * fills with each TipCard's string. createView must run before any bind, because reading the
 * lateinit text earlier throws.
 */
package com.brinedor.zlive.widget.item

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.widget.AnkoViewBinder
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Binds a TipCard to a card holding its text.
 */
class TipCardItemBinder : AnkoViewBinder<TipCard, TipCardItemBinder.TipCardAnko>() {

  override fun onBindAnko(holder: AnkoViewHolder<TipCardAnko>, anko: TipCardAnko, item: TipCard) {
    anko.text.text = item.text
  }

  override fun onCreateAnko(): TipCardAnko = TipCardAnko()

  class TipCardAnko : AnkoComponent<ViewGroup> {
    lateinit var text: TextView

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
      cardView {
        // MarginLayoutParams lets the 4 dp margin on every side space cards from each other and
        // from the list's edges.
        layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
          val margin = dip(4)
          setMargins(margin, margin, margin, margin)
        }
        // The card background and the text colour both come from the palette in use.
        colorful { setCardBackgroundColor(it.body) }
        // textView adds the TextView to the card and returns it, so text holds the card's child.
        text = textView {
          padding = dip(16)
          gravity = Gravity.CENTER_VERTICAL
          textSize = 14f
          colorful { setTextColor(it.textBodySubtitle) }
        }
      }
    }
  }
}
