/*
 * Builds the splash screen for HostScreen: a weighted frame on top and a fixed 84dp strip below.
 * The strip holds the centered app icon and intro text, a cancel-ad link at the bottom start and a
 * skip button at the bottom end. The ad frame and skip button are kept in lateinit fields, so
 * reading them before createView runs throws. Colors come from the value each colorful block
 * receives.
 */
package com.brinedor.zlive.screen.host

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.brinedor.zlive.Config
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.util.event

import org.jetbrains.anko.*
import com.brinedor.zlive.Config.INSTANCE as Config

class SplashAnko : AnkoComponent<HostScreen> {
  lateinit var ad: FrameLayout
  lateinit var skipBtn: TextView

  override fun createView(ui: AnkoContext<HostScreen>) = ui.apply {
    verticalLayout {
      // An empty listener makes the root clickable, so it consumes taps instead of letting them
      // reach views behind it.
      setOnClickListener { }

      colorful {
        backgroundColor = it.window
      }
      layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
      // Height 0 with weight 1 gives this frame all the height left after the 84dp strip.
      ad = frameLayout {
      }.lparams(width = matchParent, height = 0, weight = 1f)
      relativeLayout {
        verticalLayout {
          imageView(R.mipmap.ic_launcher)
              .lparams(width = dip(48), height = dip(48)) {
                gravity = Gravity.CENTER_HORIZONTAL
              }
          textView(R.string.app_short_intro) {
            colorful {
              textColor = it.textBodySubtitle
            }
          }.lparams(width = wrapContent, height = wrapContent) {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = dip(4)
          }
        }.lparams(width = wrapContent,
            height = wrapContent) {
          centerInParent()
        }

        textView(R.string.btn_cancel_ad) {
          colorful {
            backgroundResource = attrRes(R.attr.selectableItemBackgroundBorderless)
            textColor = it.textBodySubtitle
          }
          // Opens ActiveActivity from the screen's context, then logs the click event.
          setOnClickListener {
            ActiveActivity.navTo(ui.ctx)
            event("ClickCancelAd")
          }
          // When Config.canActive() is false, GONE hides the link and frees its space.
          if (!Config.canActive()) {
            visibility = View.GONE
          }
          verticalPadding = dip(4)
          horizontalPadding = dip(8)
        }.lparams(width = wrapContent, height = wrapContent) {
          alignParentBottom()
          alignParentStart()
          bottomMargin = dip(8)
          rightMargin = dip(8)
        }
        // Starts GONE with no text.
        skipBtn = textView {
          visibility = View.GONE
          colorful {
            background = tintDrawable(R.drawable.bg_btn_border, it.iconBody)
            textColor = it.textBodySubtitle
          }
          verticalPadding = dip(4)
          horizontalPadding = dip(8)
        }.lparams(width = wrapContent, height = wrapContent) {
          alignParentBottom()
          alignParentEnd()
          bottomMargin = dip(8)
          rightMargin = dip(8)
        }
      }.lparams(width = matchParent, height = dip(84))
    }
  }.view
}
