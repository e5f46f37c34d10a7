/*
 * Builds, with the Anko DSL, the layout of a pay-selection panel for an ActiveScreen owner. It is
 * a vertical stack: a title bar with a hidden custom-price button, a hidden button with a
 * drawable, a package label, a loading spinner, a three-column package grid, a hidden message
 * line, and a row of two pay-type cards. createView stores the views the owner needs to change in
 * lateinit fields. The owner then fills and shows or hides those views. Clicks go back to the
 * owner through showAddCustomPrice and startPay.
 */
package com.brinedor.zlive.screen.active

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.compatDrawable
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.ext.hideKeyboard
import com.brinedor.zlive.widget.GridSpaceDecoration
import com.brinedor.zlive.widget.ZRecyclerView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * The generic type lets the click handlers reach ActiveScreen methods through ui.owner.
 */
class ChoosePayTypeAnko : AnkoComponent<ActiveScreen> {

  /**
   * All six fields are set only while createView runs. Reading any of them before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var packages: RecyclerView
  lateinit var message: TextView
  lateinit var redPetBtn: Button
  lateinit var payTypes: ViewGroup
  lateinit var loading: View
  lateinit var addCustomBtn: Button
  override fun createView(ui: AnkoContext<ActiveScreen>): View = with(ui) {
    verticalLayout {
      padding = dip(16)
      // Colours come from the colorful callback, which gets the view and a colors object, rather
      // than from fixed colour values.
      colorful { layout, colors -> layout.setBackgroundColor(colors.window) }
      // Only clicks that no child consumes reach this root listener. Tapping empty space in the
      // panel therefore calls hideKeyboard.
      setOnClickListener {
        hideKeyboard()
      }

      // The frame lets the custom-price button sit on top of the title row instead of being placed
      // after it.
      frameLayout {
        setSupportElevation(dip(1))
        colorful { layout, colors -> layout.setBackgroundColor(colors.primary) }
        textView {
          setText(R.string.title_pay)
          gravity = Gravity.CENTER_VERTICAL
          textAppearance = R.style.Text_Title
          horizontalPadding = dip(16)
          colorful { view, colors -> view.setTextColor(colors.textPrimaryTitle) }
        }.lparams(wrapContent, dimen(R.dimen.dialog_title_height))

        // It starts GONE, so the owner must make it visible for the custom-price action to be
        // reachable.
        addCustomBtn = button {
          visibility = View.GONE
          setText(R.string.btn_custom_price)
          setBackgroundResource(context.attrRes(R.attr.selectableItemBackground))
          horizontalPadding = dip(8)
          gravity = Gravity.CENTER
          colorful { btn, colors ->
            btn.setTextColor(colors.textPrimaryTitle)
            // The icon is tinted inside the same callback as the text colour, so both use the same
            // colors object.
            btn.setCompoundDrawablesWithIntrinsicBounds(btn.tintDrawable(R.drawable.ic_add, colors.iconPrimary), null, null, null)
          }
          setOnClickListener {
            owner.showAddCustomPrice()
          }
        }.lparams(wrapContent, wrapContent) {
          // The title text is only as wide as its content on the left, and this gravity pins the
          // button to the right edge, vertically centred.
          gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }
      }

      // It starts GONE and gets no click listener here; the owner must show it and attach any
      // action.
      redPetBtn = button {
        compoundDrawablePadding = dip(2)
        setText(R.string.btn_alipay_red_pet)
        visibility = View.GONE
        colorful { btn, colors -> btn.setTextColor(colors.textBodyTitle) }
        horizontalPadding = dip(16)
        setCompoundDrawablesWithIntrinsicBounds(compatDrawable(R.drawable.ic_alipay_redpet), null, null, null)
        setBackgroundResource(context.attrRes(R.attr.selectableItemBackground))
      }.lparams(wrapContent, wrapContent) {
        gravity = Gravity.CENTER_HORIZONTAL
        topMargin = dip(4)
      }

      textView {
        setText(R.string.title_choose_pay_package)
        textAppearance = R.style.Text_Secondary
        colorful { view, colors -> view.setTextColor(colors.textBodyTitle) }
        horizontalPadding = dip(16)
        gravity = Gravity.CENTER_VERTICAL
      }.lparams(matchParent, wrapContent) {
        topMargin = dip(4)
      }
      // The style resource is passed as the view's theme, which picks the fading-circle animation.
      // setColor then overrides its colour with colorAccent.
      loading = ankoView({ SpinKitView(it, null) }, R.style.SpinKitView_FadingCircle) {
        setColor(ContextCompat.getColor(context, R.color.colorAccent))
      }
      // Passing 0 as the theme keeps the parent's context unchanged.
      packages = ankoView({ ZRecyclerView(it) }, 0) {
        // With clipping off, items can scroll into the padding and their shadows can draw past
        // their bounds.
        setClipToPadding(false)
        setClipChildren(false)
        horizontalPadding = dip(16)
        verticalPadding = dip(8)
        hasFixedSize()
        layoutManager = GridLayoutManager(context, 3)

        // The cast relies on the layoutManager having been assigned first. Moving this line above
        // that assignment would make the cast fail. The decoration gets 8dp converted to pixels.
        addItemDecoration(GridSpaceDecoration(context.dip(8),
            layoutManager as GridLayoutManager))
      }
      // It starts GONE; the owner shows it when it needs to put text in place of the grid.
      message = textView {
        visibility = View.GONE
        textAppearance = R.style.Text_Secondary
        gravity = Gravity.CENTER
        colorful { view, colors -> view.setTextColor(colors.textBodySubtitle) }
      }.lparams(matchParent, wrapContent) {
        topMargin = dip(8)
      }
      // Stored as a ViewGroup so the owner can show or hide the whole pay-type section, label and
      // cards, in one call.
      payTypes = verticalLayout {
        textView {
          setText(R.string.title_choose_open_type)
          textAppearance = R.style.Text_Secondary
          colorful { view, colors -> view.setTextColor(colors.textBodyTitle) }
          horizontalPadding = dip(16)
          gravity = Gravity.CENTER_VERTICAL
        }.lparams(matchParent, wrapContent) {
          topMargin = dip(8)
        }
        linearLayout {
          setClipToPadding(false)
          setClipChildren(false)
          horizontalPadding = dip(16)
          verticalPadding = dip(8)

          // The inner text view fills the card and carries the selectable background, so press
          // feedback appears inside the card's rounded shape.
          cardView {
            setCardElevation(context.dip(2).toFloat())
            radius = context.dip(2).toFloat()
            colorful { card, colors -> card.setCardBackgroundColor(colors.body) }

            textView {
              setText(R.string.pay_type_wechat)
              horizontalPadding = dip(8)
              textAppearance = R.style.Text_Btn
              compoundDrawablePadding = dip(4)
              setCompoundDrawablesWithIntrinsicBounds(compatDrawable(R.drawable.ic_wechat_pay), null, null, null)
              setBackgroundResource(context.attrRes(R.attr.selectableItemBackground))
              colorful { view, colors -> view.setTextColor(colors.textBodyTitle) }
              gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
              setOnClickListener {
                // 2: WeChat Pay
                owner.startPay(2)
              }
            }.lparams(matchParent, matchParent)
          }.lparams(0, dip(48), 1f)

          // This fixed 8dp gap sits between the two weight-1 cards, which share the rest of the
          // row equally. For example, a 328dp inner width leaves 320dp, so each card is 160dp.
          space().lparams(height = wrapContent, width = dip(8))

          cardView {
            setCardElevation(context.dip(2).toFloat())
            radius = context.dip(2).toFloat()
            colorful { card, colors -> card.setCardBackgroundColor(colors.body) }
            textView {
              setText(R.string.pay_type_alipay)
              horizontalPadding = dip(8)
              textAppearance = R.style.Text_Btn
              setBackgroundResource(context.attrRes(R.attr.selectableItemBackground))
              setCompoundDrawablesWithIntrinsicBounds(compatDrawable(R.drawable.ic_alipay), null, null, null)
              compoundDrawablePadding = dip(4)
              gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
              colorful { view, colors -> view.setTextColor(colors.textBodyTitle) }
              setOnClickListener {
                // 1: Alipay
                owner.startPay(1)
              }

            }.lparams(matchParent, matchParent)


          }.lparams(0, dip(48), 1f)
        }.lparams(matchParent, wrapContent)

      }.lparams(matchParent, wrapContent)


    }

    // The verticalLayout built inside ui becomes the context's root view, and this returns it as
    // the result of createView.
    view

  }
}
