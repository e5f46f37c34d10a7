/*
 * Builds the room screen's danmu settings panel with Anko, as a scrollable column with a title bar
 * over a divided list of rows. The rows are two filter switches, a keyword filter entry that hands
 * off to RoomScreen, and sliders for count limit, size, alpha, speed and area. Most controls are
 * tied to their Prefs entry through bind. The count limit and area sliders instead save the pref
 * in their own listener and rewrite a label held in the two lateinit fields. Those fields are only
 * assigned while createView runs, so nothing may read them before the view is built.
 */
package com.brinedor.zlive.screen.room

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brinedor.zlive.R
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.bind
import com.brinedor.zlive.ext.setSupportElevation
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.appcompat.v7.tintedSeekBar
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.seekBar
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The owner is RoomScreen, so click handlers inside the layout reach the screen through owner.
 */
class DanmuSettingAnko : AnkoComponent<RoomScreen> {
  /**
   * Holds the text that shows the current count limit; it is assigned when the count row is built
   * and rewritten by that row's slider listener.
   */
  lateinit var countLimitDes: TextView
  /**
   * Holds the text that shows the current area; it is assigned at the end of the area row and
   * rewritten by that row's slider listener.
   */
  lateinit var areaDes: TextView

  /**
   * The whole tree is built inside ui, and ui.view is returned, which is the nestedScrollView
   * root, the first view added.
   */
  override fun createView(ui: AnkoContext<RoomScreen>): View =
    ui.apply {
      nestedScrollView {

        verticalLayout {
          bottomPadding = dip(16)

          textView {
            backgroundColorResource = R.color.btn_land_panel_title
            setText(R.string.title_danmu_settings)
            gravity = Gravity.CENTER_VERTICAL
            textAppearance = R.style.Text_Title_Inverse
            setSupportElevation(dip(1))
            horizontalPadding = dip(16)
          }.lparams(matchParent, dimen(R.dimen.dialog_title_height))
          // These shared sizes keep every row at the same height and every label at the same fixed
          // width, so the sliders start at one edge.
          val itemHeight = dip(48)
          val labelWidth = dip(64)

          verticalLayout {
            backgroundColorResource = R.color.btn_land_panel_content
            horizontalPadding = dip(16)
            // Dividers are drawn only between rows, not above the first row or below the last.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.divider_room_land)


            switchCompat {
              setText(R.string.pref_filter_duplicate)
              textAppearance = R.style.Text_Primary_Inverse
              bind(Prefs.danmuRemoveDuplicate)
            }.lparams(matchParent, itemHeight)

            switchCompat {
              setText(R.string.pref_filter_no_chinese)
              textAppearance = R.style.Text_Primary_Inverse
              bind(Prefs.danmuRemoveNoChinese)
            }.lparams(matchParent, itemHeight)

            textView {
              textAppearance = R.style.Text_Primary_Inverse
              setText(R.string.label_danmu_keyword_filter)
              backgroundResource = context.attrRes(R.attr.selectableItemBackground)
              gravity = Gravity.CENTER_VERTICAL
              // Opening the filter is left to RoomScreen through owner, so this panel keeps no
              // keyword state of its own.
              setOnClickListener {
                owner.openDanmuKeywordFilter()
              }
            }.lparams(matchParent, itemHeight)

            linearLayout {
              gravity = Gravity.CENTER_VERTICAL
              // The pref is read once so the slider, its listener and the label all use the same
              // object.
              val danmuCountLimit = Prefs.danmuCountLimit
              textView {
                textAppearance = R.style.Text_Primary_Inverse
                setText(R.string.label_danmu_count_limit)
              }.lparams(labelWidth, wrapContent)
              tintedSeekBar {
                max = 100
                // Progress is set before the listener is attached, so this starting value is not
                // written back to the pref.
                progress = danmuCountLimit.get()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only changes made by the user are saved, so programmatic progress changes
                    // leave both the pref and the label untouched.
                    if (fromUser) {
                      danmuCountLimit.set(progress)
                      // For example, progress 1 shows 100, progress 100 shows 1, and progress 0
                      // shows the unlimited text; the label reads the pref back after set instead
                      // of using progress.
                      countLimitDes.text =
                        if (progress == 0) context.getString(R.string.unlimited)
                        else (101 - danmuCountLimit.get()).toString()
                    }
                  }

                  override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                  override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
              }.lparams(0, wrapContent) {
                weight = 1f
              }

              // progress 0 means no limit, a higher progress shows a lower count
              countLimitDes = textView {
                textAppearance = R.style.Text_Secondary_Inverse
                text = if (danmuCountLimit.get() == 0) context.getString(R.string.unlimited)
                else (101 - danmuCountLimit.get()).toString()
              }.lparams(wrapContent, wrapContent)
            }.lparams(matchParent, itemHeight)
            linearLayout {
              gravity = Gravity.CENTER_VERTICAL
              textView {
                textAppearance = R.style.Text_Primary_Inverse
                setText(R.string.label_danmu_size)
              }.lparams(labelWidth, wrapContent)
              seekBar {
                max = 48
                // setMin exists only from API 26, so on older versions this slider runs from 0 to
                // 48 instead of 10 to 48.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  min = 10
                }
                bind(Prefs.danmuSize)
              }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, itemHeight)

            linearLayout {
              gravity = Gravity.CENTER_VERTICAL
              textView {
                textAppearance = R.style.Text_Primary_Inverse
                setText(R.string.label_danmu_alpha)
              }.lparams(labelWidth, wrapContent)
              seekBar {
                max = 255
                bind(Prefs.danmuAlpha)
              }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, itemHeight)

            linearLayout {
              gravity = Gravity.CENTER_VERTICAL
              textView {
                textAppearance = R.style.Text_Primary_Inverse
                setText(R.string.label_danmu_speed)
              }.lparams(labelWidth, wrapContent)
              seekBar {
                max = 18
                bind(Prefs.danmuSpeed)
              }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, itemHeight)

            linearLayout {
              gravity = Gravity.CENTER_VERTICAL
              val danmuArea = Prefs.danmuArea
              textView {
                textAppearance = R.style.Text_Primary_Inverse
                setText(R.string.label_danmu_area)
              }.lparams(labelWidth, wrapContent)
              tintedSeekBar {
                max = 100
                // As with size, the floor of 10 applies only from API 26; min is set before
                // progress, so a stored value below 10 is clamped up there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  min = 10
                }
                progress = danmuArea.get()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                      // The saved value goes straight into the msg_danmu_area format string.
                      danmuArea.set(progress)
                      areaDes.text =
                        resources.getString(R.string.msg_danmu_area, danmuArea.get())

                    }
                  }

                  override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                  override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
              }.lparams(0, wrapContent) {
                weight = 1f
              }
              // The label is filled from the pref when it is created, so it is correct before the
              // first drag.
              areaDes = textView {
                textAppearance = R.style.Text_Secondary_Inverse
                text = resources.getString(R.string.msg_danmu_area, danmuArea.get())
              }.lparams(wrapContent, wrapContent)
            }.lparams(matchParent, itemHeight)
          }
        }
      }
    }.view
}
