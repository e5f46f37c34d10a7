/*
 * Builds the search screen's view tree with the Anko DSL: a header that holds a search row, a tab
 * strip and a hidden filter row, with a result list and a hot pager both placed under it. Views
 * the screen needs to reach later are stored in the lateinit fields while createView runs. Taps
 * and the keyboard search action in the search row call back into the owning SearchScreen for
 * submit, clear, history and back. Colors come from the Colorful handed to each colorful block.
 * The result list and the pager fill the same area below the header, and the list starts hidden.
 */
package com.brinedor.zlive.screen.search

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner

import androidx.core.widget.ImageViewCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.Colorful
import com.brinedor.zlive.colorful.WhiteColorful
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.TOOLBAR_ELEVATION
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.tintDrawable

import org.jetbrains.anko.*
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.support.v4.viewPager

class SearchAnko : AnkoComponent<SearchScreen> {
  /**
   * These fields are set only inside createView, so reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var header: ViewGroup
  lateinit var clearBtn: ImageButton
  lateinit var historyBtn: ImageButton
  lateinit var filters: ViewGroup
  lateinit var input: EditText
  lateinit var results: View
  lateinit var hotTab: TabLayout
  lateinit var hots: ViewPager
  lateinit var siteSpinner: Spinner
  lateinit var statusSpinner: Spinner

  override fun createView(ui: AnkoContext<SearchScreen>): View = ui.apply {

    relativeLayout {

      header = verticalLayout {
        // The header needs an id because the below(header) rules further down anchor to the header
        // by its id.
        id = R.id.header_layout

        setSupportElevation(TOOLBAR_ELEVATION)
        colorful {
          backgroundColor = it.primary
        }
        // This 40dp value sets the height of the search row and the width of each square button in
        // it, so the buttons come out 40dp by 40dp.
        val boxHeight = dip(40)
        linearLayout {
          gravity = Gravity.CENTER_VERTICAL
          // <editor-fold desc="search input box">
          val searchBoxColor: (View, Colorful) -> Unit = { view, colorful ->
            when (colorful) {
              is WhiteColorful ->
                view.setBackgroundDrawable(view.tintDrawable(R.drawable.bg_search_box, colorful.window))
              else -> view.setBackgroundDrawable(view.tintDrawable(R.drawable.bg_search_box, 0x4DFFFFFF))
            }
          }
          // Under WhiteColorful the box drawable is tinted with the theme's window color, and
          // under any other Colorful with a fixed semi-transparent white.
          colorful(searchBoxColor)
          imageButton {
            backgroundResource = attrRes(R.attr.selectableItemBackgroundBorderless)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            colorful {
              imageDrawable = tintDrawable(attrRes(R.attr.homeAsUpIndicator), it.iconPrimary)
            }
            setOnClickListener { owner.onBackPressed() }
          }.lparams(width = boxHeight, height = matchParent)
          input = editText {
            setHint(R.string.hint_search)
            colorful {
              hintTextColor = it.textPrimarySubtitle
              textColor = it.textPrimaryTitle
            }
            textSize = 14f
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Clearing the EditText's own background lets the tinted search box drawable behind it
            // show through.
            backgroundDrawable = null
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning true only for IME_ACTION_SEARCH consumes that action; any other action
            // returns false and falls through to default handling.
            setOnEditorActionListener { _, actionId, _ ->
              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                owner.onQueryTextSubmit(input.text.toString())
                true
              } else {
                false
              }
            }
            // Keeping the field single-line stops Enter from adding line breaks, so the keyboard's
            // search action is what submits.
            setSingleLine()
          }.lparams(width = 0, height = matchParent, weight = 1f)
          // clear button
          clearBtn = imageButton {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The clear button starts GONE and nothing in this layout shows it, so making it
            // visible is up to whoever holds clearBtn.
            visibility = View.GONE
            backgroundResource = context.attrRes(R.attr.selectableItemBackgroundBorderless)
            colorful {
              ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(it.iconPrimary))
            }
            setOnClickListener {
              // The input is emptied before onClearSearch runs, so the owner already sees an empty
              // query.
              input.setText("")
              owner.onClearSearch()
            }
            imageResource = R.drawable.ic_close
          }.lparams(width = boxHeight, height = matchParent)
          historyBtn = imageButton {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            backgroundResource = context.attrRes(R.attr.selectableItemBackgroundBorderless)
            colorful {
              ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(it.iconPrimary))
            }
            setOnClickListener {
              // Opening history also empties the input first.
              input.setText("")
              owner.showHistorys()
            }
            imageResource = R.drawable.ic_search_history
          }.lparams(width = boxHeight, height = matchParent)
          imageButton {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            backgroundResource = context.attrRes(R.attr.selectableItemBackgroundBorderless)
            colorful {
              imageDrawable = tintDrawable(R.drawable.ic_search, it.iconPrimary)
            }
            // This button submits the current text the same way as the keyboard search action.
            setOnClickListener { owner.onQueryTextSubmit(input.text.toString()) }
          }.lparams(width = boxHeight, height = matchParent)
        }.lparams(width = matchParent, height = boxHeight) {
          leftMargin = dip(16)
          rightMargin = dip(16)
          topMargin = dip(4)
          bottomMargin = dip(4)
        }
        // </editor-fold>

        hotTab = tabLayout {
          backgroundColor = Color.TRANSPARENT
          tabMode = TabLayout.MODE_FIXED
          colorful {
            tabTextColors = it.primaryTint
            setSelectedTabIndicatorColor(it.tabHighlight)
          }
        }.lparams(width = matchParent, height = dip(40))

        // The filter row starts GONE, wraps its two spinners and is centered in the header.
        filters = linearLayout {
          visibility = View.GONE
          horizontalPadding = dip(16)
          siteSpinner = spinner()
          statusSpinner = spinner()
        }.lparams(width = wrapContent, height = dip(40)) {
          gravity = Gravity.CENTER_HORIZONTAL
        }
      }.lparams(width = matchParent, height = wrapContent)

      // defaultListView is called on owner and is given this relativeLayout as its parent, and the
      // list is placed under the header.
      results = with(owner) { defaultListView(this@relativeLayout) }.lparams(width = matchParent, height = matchParent) {
        below(header)
      }
      // The list and the pager overlap below the header, so the list is hidden here to leave the
      // hot pager showing at first.
      results.visibility = View.GONE
      hots = viewPager {
        id = R.id.hots_view_pager
      }.lparams(width = matchParent, height = matchParent) {
        below(header)
      }
    }
  }.view
}
