/*
 * Builds the auto-sleep settings panel of the room screen as an Anko view tree. It holds a title
 * bar with an on/off switch, a labelled seek bar with a text indicator below it, and a remember
 * checkbox. Each control is tied to a Prefs entry through bind. The bind callbacks pass state
 * between sibling views: the switch enables or disables the seek bar and checkbox, and the seek
 * bar writes its value into the indicator. Those callbacks reach their siblings through lateinit
 * fields that createView assigns as it builds each view, and colorful blocks apply theme colours.
 */
package com.brinedor.zlive.screen.room

import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat

import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.ext.bind
import com.brinedor.zlive.ext.supportElevation

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignBottom
import org.jetbrains.anko.alignRight
import org.jetbrains.anko.alignTop
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.appcompat.v7.themedTintedSeekBar
import org.jetbrains.anko.appcompat.v7.tintedCheckBox
import org.jetbrains.anko.below
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class AutoSleepAnko : AnkoComponent<RoomScreen> {

  /**
   * The views are captured during createView so that bind callbacks on one view can update views
   * built elsewhere in the tree.
   */
  private lateinit var switch_: SwitchCompat
  private lateinit var timeIndicator: TextView
  private lateinit var timeSeek: SeekBar
  private lateinit var rememberSwitch: CheckBox

  override fun createView(ui: AnkoContext<RoomScreen>): View {
    // itemHeight (48dp) is shared by the title bar and the time label, and the seek bar takes its
    // vertical extent from that label.
    val itemHeight = ui.ctx.dip(48)
    ui.relativeLayout {
      bottomPadding = dip(32)
      colorful { setBackgroundColor(it.window) }
      linearLayout {
        id = R.id.title_container
        supportElevation = dip(1)
        // Sets 8dp of left and right padding while keeping the current top and bottom padding.
        dip(8).let {
          setPadding(it, paddingTop, it, paddingBottom)
        }
        colorful { setBackgroundColor(it.primary) }
        textView {
          setText(R.string.title_room_timer_sleep)
          gravity = Gravity.CENTER_VERTICAL
          TextViewCompat.setTextAppearance(this, R.style.Text_Title)
          colorful { setTextColor(it.textPrimaryTitle) }
        }.lparams(width = 0, height = matchParent, weight = 1f)
        switchCompat {
          id = R.id.switch_auto_sleep
          setText(R.string.title_auto_sleep_switch)
          TextViewCompat.setTextAppearance(this, R.style.Text_Primary)
          // The callback reads timeSeek and rememberSwitch, which are assigned further down in
          // createView, so it must not run before they are set.
          bind(Prefs.autoSleepSwitch) {
            timeSeek.isEnabled = it
            rememberSwitch.isEnabled = it
          }
          colorful {
            setTextColor(it.textPrimaryTitle)
            setSwitchTypeface(Typeface.DEFAULT_BOLD)
            CompoundButtonCompat.setButtonTintList(this, it.primaryTint)
            thumbTintList = it.primaryTint
            trackTintList = it.primaryTrackTint
          }
          switch_ = this
        }.lparams(
            width = wrapContent, height = matchParent
        ) {
          rightMargin = dip(8)
        }
      }.lparams(matchParent, height = itemHeight)

      // time label
      textView {
        id = R.id.label_time
        TextViewCompat.setTextAppearance(this, R.style.Text_Primary)
        setText(R.string.label_auto_sleep_time)
        gravity = Gravity.CENTER_VERTICAL
        colorful { setTextColor(it.textBodyTitle) }
      }.lparams(width = wrapContent, height = itemHeight) {
        below(R.id.title_container)
        leftMargin = dip(16)
        topMargin = dip(16)
      }

      // time seek
      themedTintedSeekBar(colorful.theme) {
        id = R.id.seek_time
        // The upper bound is 180. The lower bound of 10 is only set on Android O and later, where
        // SeekBar.min exists, so older versions allow 0 to 180.
        max = 180
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          min = 10
        }
        // The bound value is formatted into the indicator string, and timeIndicator is only
        // assigned after this seek bar is built.
        bind(Prefs.autoSleepTime) {
          timeIndicator.text = resources
              .getString(R.string.auto_sleep_time_indicator, it)
        }

      }.lparams(width = matchParent, height = wrapContent) {
        // Aligning to both the top and bottom of the label puts the seek bar in the label's row,
        // just to its right.
        alignTop(R.id.label_time)
        alignBottom(R.id.label_time)
        rightOf(R.id.label_time)
        leftMargin = dip(8)
        rightMargin = dip(16)
      }.also {
        timeSeek = it
      }

      // time indicator
      textView {
        id = R.id.label_auto_sleep_time_indicator
        TextViewCompat.setTextAppearance(this, R.style.Text_Secondary)
        gravity = Gravity.CENTER_VERTICAL
        colorful {
          setTextColor(it.textBodySubtitle)
        }
      }.lparams(width = wrapContent, height = wrapContent) {
        below(R.id.label_time)
        // Right-aligns the indicator with the seek bar through the seek bar's id, which was set
        // above to R.id.seek_time.
        alignRight(timeSeek)
      }.also {
        timeIndicator = it
      }

      // remember switch
      tintedCheckBox {
        id = R.id.switch_remember_auto_sleep
        setText(R.string.title_remember_auto_sleep_switch)
        TextViewCompat.setTextAppearance(this, R.style.Text_Secondary)
        bind(Prefs.autoSleepRememberSwitch)
        colorful {
          setTextColor(it.textBodySubtitle)
          CompoundButtonCompat.setButtonTintList(this, it.bodyTrackTint)
        }
      }.lparams(width = wrapContent, height = wrapContent) {
        centerHorizontally()
        // Positions the checkbox 32dp below the indicator, resolved through the indicator's id.
        below(timeIndicator)
        topMargin = dip(32)
      }.also {
        rememberSwitch = it
      }
    }
    // ui.view is the root relativeLayout built above.
    return ui.view
  }
}
