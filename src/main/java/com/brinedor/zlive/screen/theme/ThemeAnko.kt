/*
 * Builds the theme settings screen from Anko views: a toolbar, a five-column grid for day themes,
 * and the night theme controls below it. The spinner stores the chosen night switch mode in Prefs
 * and shows or hides the follow-system description and the time-picker group. Those two views also
 * take their starting visibility from the same pref when they are built. The grid and the two time
 * labels are left empty here and are exposed as public fields, along with the switch and the
 * description, so they can only be used after createView has run.
 */
package com.brinedor.zlive.screen.theme

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.ext.TOOLBAR_ELEVATION
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.bind
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.setVisible
import com.brinedor.zlive.widget.SimpleArrayAdapter
import com.brinedor.zlive.widget.ZRecyclerView
import com.brinedor.zlive.widget.primaryToolbar

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.spinner
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ThemeAnko: AnkoComponent<ThemeScreen> {
  /**
   * Lateinit views are assigned inside createView; reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dayThemeList: RecyclerView
  lateinit var aNight: SwitchCompat
  lateinit var followDes: TextView
  /**
   * Kept private because only the spinner listener toggles it.
   */
  private lateinit var switchTimeGroup: ViewGroup
  lateinit var dayTime: TextView
  lateinit var nightTime: TextView

  override fun createView(ui: AnkoContext<ThemeScreen>): View {
    // Computed once so every settings row shares the same height: 56dp in pixels, for example 112
    // px at a density of 2.0.
    val itemHeight = ui.ctx.dip(56)
    return ui.apply {
      verticalLayout {
        primaryToolbar(owner) {
          setTitle(R.string.title_theme)
          setSupportElevation(TOOLBAR_ELEVATION)
        }
        verticalLayout {
          horizontalPadding = dip(16)
          textView(R.string.label_day_theme) {
            gravity = Gravity.CENTER_VERTICAL
            textAppearance = R.style.Text_Primary
            colorful { textColor = it.textBodyTitleHighlight }
          }.lparams(width = matchParent, height = dip(32))
          // Passing theme 0 creates the view without a themed context wrapper.
          dayThemeList = ankoView({ ZRecyclerView(it) }, theme = 0) {
            // Five spans, so day theme items are laid out five per row.
            layoutManager = GridLayoutManager(context, 5)
            itemAnimator = DefaultItemAnimator()
            hasFixedSize()
          }.lparams(width = matchParent, height = matchParent) {
            topMargin = dip(4)
          }
          textView(R.string.label_night_theme) {
            gravity = Gravity.CENTER_VERTICAL
            textAppearance = R.style.Text_Primary
            colorful { textColor = it.textBodyTitleHighlight }
          }.lparams(width = matchParent, height = dip(32)) {
            topMargin = dip(16)
          }
          linearLayout {
            textView(R.string.label_auto_switch_daynight) {
              textSize = 16f
              colorful { textColor = it.textBodyTitle }
            }.lparams(width = 0, height = wrapContent, weight = 1f) {
              gravity = Gravity.CENTER_VERTICAL
            }
            spinner {
              adapter = SimpleArrayAdapter(resources.getStringArray(R.array.night_theme_switch_conditions))
              // Stored modes, in the same order as the spinner entries
              val keys = listOf("none", "system", "time")
              // indexOf gives -1 for an unset or unknown stored value, which falls back to index 0
              // ("none"); a stored "time" selects index 2.
              val initial = keys.indexOf(Prefs.nightSwitchMode.get()).let { if (it>=0) it else 0 }
              setSelection(initial)
              onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                  // Maps position to key through the list above, so the string array must keep the
                  // same order and have no more than three entries.
                  Prefs.nightSwitchMode.set(keys[position])
                  // switchTimeGroup is assigned further down, but selection callbacks only arrive
                  // once the view exists, so the field is set by then. Position 2 ("time") shows
                  // the time rows, position 1 ("system") shows the description, and "none" hides
                  // both.
                  switchTimeGroup.setVisible(position == 2)
                  followDes.setVisible(position == 1)
                }

              }
              colorful {
                // SRC_ATOP tints the spinner background drawable with the theme's icon colour, and
                // the colorful block applies the current theme's colour.
                background.setColorFilter(it.iconBody, PorterDuff.Mode.SRC_ATOP)
              }
            }.lparams(width = wrapContent, height = wrapContent) {
              gravity = Gravity.CENTER_VERTICAL
            }
          }.lparams(width = matchParent, height = itemHeight)
          aNight = switchCompat {
            bind(Prefs.useANight)
            setText(R.string.pref_use_a_night)
            textSize = 16f
            colorful { textColor = it.textBodyTitle }
            // Only the right padding changes, to 8dp, so the switch thumb does not touch the row
            // edge.
            setPadding(paddingLeft, paddingTop, dip(8), paddingBottom)
          }.lparams(width = matchParent, height = itemHeight)
          followDes = textView(R.string.description_theme_follow_system) {
            // Same rule as the listener's position 1 check, applied to the raw stored key before
            // any selection event.
            setVisible(Prefs.nightSwitchMode.get() == "system")
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            colorful { textColor = it.textBodySubtitle }
          }.lparams(width = matchParent, height = itemHeight)
          switchTimeGroup = verticalLayout {
            // Visible only for the "time" mode, matching the listener's position 2 check.
            setVisible(Prefs.nightSwitchMode.get() == "time")

            verticalLayout {
              // Resolves the theme attribute so the row shows the platform touch feedback when
              // tapped.
              backgroundResource = attrRes(R.attr.selectableItemBackground)
              setOnClickListener {
                // owner is the ThemeScreen this component was created for; opening the picker is
                // left to it.
                owner.openNightTimePicker()
              }
              // Equal-weight spaces above and below center the title and the time label vertically
              // within the fixed row height.
              space().lparams(width = matchParent, height = 0, weight = 1f)
              textView(R.string.title_night_theme_start_time) {
                textSize = 16f
                colorful { textColor = it.textBodyTitle }
              }
              // Has no text here; its value comes from whoever holds the nightTime field.
              nightTime = textView {
                textSize = 14f
                colorful { textColor = it.textBodySubtitle }
              }
              space().lparams(width = matchParent, height = 0, weight = 1f)
            }.lparams(width = matchParent, height = itemHeight)
            verticalLayout {
              backgroundResource = attrRes(R.attr.selectableItemBackground)
              setOnClickListener {
                owner.openDayTimePicker()
              }
              space().lparams(width = matchParent, height = 0, weight = 1f)
              textView(R.string.title_day_theme_start_time) {
                textSize = 16f
                colorful { textColor = it.textBodyTitle }
              }
              // Like nightTime, this label starts empty and is filled in from outside.
              dayTime = textView {
                textSize = 14f
                colorful {
                  textColor = it.textBodySubtitle
                }
              }
              space().lparams(width = matchParent, height = 0, weight = 1f)
            }.lparams(width = matchParent, height = itemHeight)
          }
        }.lparams(width = matchParent, height = wrapContent)
      }
    }.view
  }
}
