/*
 * Builds the whole ActiveScreen layout in code with Anko and returns its root view. A coordinator
 * layout holds a collapsing app bar with a header icon, a slogan and a pinned toolbar. Below it is
 * a scrolling text view, stored in `features`, and a button column anchored to the bottom that
 * sends clicks back to the owning screen. `createView` must run before `features` is read, because
 * the field is only assigned while the view tree is built.
 */
package com.brinedor.zlive.screen.active

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.supportElevation
import com.brinedor.zlive.ext.tintResource
import com.brinedor.zlive.widget.darkToolbar

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.tintedButton
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.design.collapsingToolbarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.themedAppBarLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.themedImageView
import org.jetbrains.anko.themedTextView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ActiveAnko : AnkoComponent<ActiveScreen> {
  /**
   * Lateinit: reading it before createView has run throws UninitializedPropertyAccessException;
   * the owner fills it with text after inflation.
   */
  lateinit var features: TextView

  /**
   * Everything built inside the block is attached to `ui`, and `.view` returns that root, which is
   * the coordinator layout.
   */
  override fun createView(ui: AnkoContext<ActiveScreen>): View = ui.apply {
    coordinatorLayout {
      layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

      themedAppBarLayout(R.style.ThemeOverlay_AppCompat_Dark_ActionBar) {
        supportElevation = dip(2)
        backgroundColor = Color.BLACK

        collapsingToolbarLayout {
          // The scrim color covers the header once the app bar has collapsed down to the toolbar.
          setContentScrimColor(ContextCompat.getColor(ui.ctx, R.color.grey_1))

          supportElevation = dip(2)
          setExpandedTitleTextAppearance(R.style.Text_Transparent)

          verticalLayout {
            themedImageView(R.style.AboutPage_Header_Icon) {
              imageResource=R.drawable.ic_gift
            }.lparams(width = dip(84), height = dip(84)) {
              // The top margin equals the toolbar height used below, so the icon starts under the
              // pinned toolbar when the bar is expanded.
              topMargin=dimen(context.attrRes(R.attr.actionBarSize))
              gravity=Gravity.CENTER_HORIZONTAL
            }

            themedTextView(R.style.AboutPage_Header_Slogan) {
              textResource=R.string.donate_slogan
            }.lparams(width = wrapContent, height = wrapContent) {
              gravity=Gravity.CENTER_HORIZONTAL

              topMargin=dip(8)
              bottomMargin=dip(16)
            }
          }.lparams(width = matchParent, height = wrapContent) {
            // Parallax mode makes the header scroll slower than the content, while the toolbar's
            // pin mode keeps it fixed in place.
            collapseMode=CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
          }

          darkToolbar { id=R.id.toolbar }.lparams(width=matchParent,
              height = dimen(context.attrRes(R.attr.actionBarSize))) {
            collapseMode=CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
          }
        }.lparams(width = matchParent, height = wrapContent) {
          // SCROLL lets the bar move off screen with the content, and EXIT_UNTIL_COLLAPSED stops
          // it at its minimum height, so the pinned toolbar stays visible.
          scrollFlags=AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
              AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
      }.lparams(width=matchParent, height = wrapContent)

      nestedScrollView {
        id=R.id.feature_list

        features = textView {
          textAppearance=R.style.Text_Body
          colorful { textColor=it.textBodySubtitle }
          padding=dip(8)
        }.lparams(width = matchParent, height = matchParent)
      }.lparams(width = matchParent, height = matchParent) {
        // ScrollingViewBehavior puts the scroll view below the app bar and links its scrolling to
        // the bar's collapse; the 88dp bottom margin leaves room for the bottom button column,
        // which is drawn over the coordinator.
        behavior=AppBarLayout.ScrollingViewBehavior()
        bottomMargin = dip(88)
      }

      verticalLayout {
        val margin = dimen(R.dimen.btn_large_margin)
        // Only the horizontal padding changes; the current top and bottom padding are passed
        // through unchanged.
        setPadding(margin, paddingTop, margin, paddingBottom)

        tintedButton {
          textResource=R.string.btn_donate
          gravity= Gravity.CENTER

          textAppearance=R.style.Text_Btn_Large
          tintResource=R.color.btn_selector_info

          setOnClickListener {
            // `owner` is the ActiveScreen passed to createView, so the click is handled by the
            // screen, not by this layout.
            owner.onClickDonate()
          }
        }.lparams(width = matchParent,
            height = dimen(R.dimen.btn_large_size)) {
          topMargin = dip(16)
        }

        button {
          backgroundResource=attrRes(R.attr.selectableItemBackground)
          gravity = Gravity.CENTER
          colorful { textColor=it.textBodyTitle }

          setOnClickListener {
            owner.onClickReportPaid()
          }
          textResource=R.string.btn_report_paid
        }.lparams(width = matchParent, height = wrapContent) {
          gravity=Gravity.CENTER_HORIZONTAL
        }
      }.lparams(width = matchParent, height = wrapContent) {
        // Within the coordinator, this gravity pins the button column to the bottom edge, whatever
        // the scroll position.
        gravity=Gravity.BOTTOM
      }

    }
  }.view
}
