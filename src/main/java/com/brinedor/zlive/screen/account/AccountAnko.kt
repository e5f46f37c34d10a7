/*
 * Builds the account screen's view tree in code with Anko: a coordinator layout holding a
 * collapsing app bar header (avatar, nick, edit icon, pinned toolbar) above a scrolling column of
 * rows and buttons. Every click listener forwards to a method on the owning AccountScreen through
 * `owner`, so this component only lays out views and keeps no behavior of its own. While building,
 * it saves the views the screen must fill in or show and hide into lateinit fields. Those fields
 * exist only after createView has run. The expiry row and the register button start out GONE.
 */
package com.brinedor.zlive.screen.account

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.TOOLBAR_ELEVATION
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.setTintResource
import com.brinedor.zlive.widget.darkToolbar

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignBottom
import org.jetbrains.anko.alignTop
import org.jetbrains.anko.appcompat.v7.tintedButton
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.design.collapsingToolbarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.themedAppBarLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.themedImageView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class AccountAnko : AnkoComponent<AccountScreen> {
  /**
   * ui.apply returns the AnkoContext itself, and the trailing `.view` yields the first view added
   * to it, which is the coordinator layout below.
   */
  override fun createView(ui: AnkoContext<AccountScreen>): View = ui.apply {
    coordinatorLayout {
      layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

      // The dark action bar theme overlay applies to everything inside the app bar, including the
      // toolbar drawn over the black background.
      themedAppBarLayout(R.style.ThemeOverlay_AppCompat_Dark_ActionBar) {
        setSupportElevation(TOOLBAR_ELEVATION)
        backgroundColor = Color.BLACK
        collapsingToolbarLayout {
          // The scrim colour is painted over the header once the collapsing layout shrinks toward
          // the toolbar.
          setContentScrimColor(ContextCompat.getColor(context, R.color.grey_1))
          setSupportElevation(dip(2))
          setExpandedTitleTextAppearance(R.style.Text_Transparent)
          // Header: avatar with the nick below it and an edit icon beside the nick
          relativeLayout {
            themedImageView(R.style.AboutPage_Header_Icon) {
              id = R.id.avatar
              setOnClickListener { owner.onClickAvatar() }
            }.lparams(dip(84), dip(84)) {
              // The top margin is the action bar height, resolved through the theme attribute, so
              // the avatar starts below the area the pinned toolbar occupies rather than under it.
              topMargin = dimen(context.attrRes(R.attr.actionBarSize))
              centerHorizontally()
            }.also { avatar = it }

            textView {
              id = R.id.nick
              padding = dip(8)
              backgroundResource = context.attrRes(R.attr.selectableItemBackgroundBorderless)
              textAppearance = R.style.Text_Title_Inverse
              compoundDrawablePadding = dip(4)
              setOnClickListener { owner.onClickNick() }
            }.lparams(wrapContent, wrapContent) {
              centerHorizontally()
              // below() uses the avatar's id (R.id.avatar). The avatar field is assigned by the
              // `also` at the end of the previous expression, so this view must stay after it.
              below(avatar)
            }.also { nick = it }

            // The edit icon sits in its own frame that calls the same handler as the nick, so
            // tapping either the name or the icon does the same thing.
            frameLayout {
              setOnClickListener { owner.onClickNick() }
              imageView {
                setImageResource(R.drawable.ic_edit)
              }.lparams(wrapContent, wrapContent, Gravity.CENTER_VERTICAL or Gravity.LEFT)
            }.lparams(wrapContent, wrapContent) {
              rightOf(nick)
              // Aligning top and bottom to the nick stretches the frame to the nick's height, and
              // the icon's CENTER_VERTICAL gravity then centres it against the text.
              alignTop(nick)
              alignBottom(nick)
            }

          }.lparams(matchParent, wrapContent) {
            // In parallax mode the header scrolls at a different rate from the content while the
            // bar collapses, whereas the toolbar below is pinned and stays in place.
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
          }

          darkToolbar {
            id = R.id.toolbar
          }.lparams(matchParent, dimen(context.attrRes(R.attr.actionBarSize))) {
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
          }
        }.lparams(matchParent, wrapContent) {
          // SCROLL lets the bar scroll with the content, and EXIT_UNTIL_COLLAPSED stops it at its
          // collapsed height, which keeps the pinned toolbar visible.
          scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
      }.lparams(matchParent, wrapContent)

      nestedScrollView {
        verticalLayout {
          // Dividers are drawn only between children, not above the first row or below the last
          // button. Their drawable comes from the colorful theme value.
          showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
          colorful { this.dividerDrawable = it.divider }
          dividerPadding = dip(16)
          verticalLayout {
            horizontalPadding = dip(16)
            verticalPadding = dip(8)
            // Each row is at least 56dp tall even when its secondary text is empty.
            minimumHeight = dip(56)
            backgroundResource = context.attrRes(R.attr.selectableItemBackground)
            // The whole row is the tap target; the email text itself is written through the
            // `email` field.
            setOnClickListener { owner.onClickEmail() }
            textView {
              textAppearance = R.style.Text_Primary
              setText(R.string.label_email)
              colorful { this.textColor = it.textBodyTitle }
            }
            textView {
              textAppearance = R.style.Text_Secondary
              colorful { this.textColor = it.textBodySubtitle }
            }.also { email = it }
          }.lparams(matchParent, wrapContent).also { emailGroup = it }

          frameLayout {
            horizontalPadding = dip(16)
            verticalPadding = dip(8)
            minimumHeight = dip(56)
            backgroundResource = context.attrRes(R.attr.selectableItemBackground)
            setOnClickListener { owner.onClickPwd() }
            textView {
              textAppearance = R.style.Text_Primary
              setText(R.string.label_reset_pwd)
              colorful { this.textColor = it.textBodyTitle }
            }.lparams(matchParent, wrapContent) {
              // Inside the FrameLayout this gravity centres the single label vertically within the
              // row's 56dp minimum height.
              gravity = Gravity.CENTER_VERTICAL
            }
          }.lparams(matchParent, wrapContent).also { pwdGroup = it }

          verticalLayout {
            horizontalPadding = dip(16)
            verticalPadding = dip(8)
            minimumHeight = dip(56)
            backgroundResource = context.attrRes(R.attr.selectableItemBackground)
            setOnClickListener { owner.onClickStatus() }
            textView {
              textAppearance = R.style.Text_Primary
              setText(R.string.label_account_status)
              colorful { this.textColor = it.textBodyTitle }
            }
            textView {
              textAppearance = R.style.Text_Secondary
              colorful { this.textColor = it.textBodySubtitle }
            }.also { status = it }
          }.lparams(matchParent, wrapContent)

          verticalLayout {
            horizontalPadding = dip(16)
            verticalPadding = dip(8)
            minimumHeight = dip(56)
            // The row starts hidden. The screen reaches it through expiredInGroup to reveal it.
            visibility = View.GONE
            backgroundResource = context.attrRes(R.attr.selectableItemBackground)
            setOnClickListener { owner.onClickExpiredIn() }
            textView {
              textAppearance = R.style.Text_Primary
              setText(R.string.label_account_expired_in)
              colorful { this.textColor = it.textBodyTitle }
            }
            textView {
              textAppearance = R.style.Text_Secondary
              colorful { this.textColor = it.textBodySubtitle }
            }.also { expiredIn = it }
          }.lparams(matchParent, wrapContent).also { expiredInGroup = it }

          tintedButton {
            setText(R.string.btn_register)
            gravity = Gravity.CENTER
            textAppearance = R.style.Text_Btn_Large
            setTintResource(R.color.btn_selector_info)
            // The button starts hidden and is reachable through registerBtn.
            visibility = View.GONE
            setOnClickListener { owner.onClickRegister() }
          }.lparams(matchParent, dimen(R.dimen.btn_large_size)) {
            // `margin` sets all four sides first; top is then overridden to 16dp and bottom copies
            // that top value. Reversing the order would let `margin` overwrite both. Only left and
            // right keep btn_large_margin.
            margin = dimen(R.dimen.btn_large_margin)
            topMargin = dip(16)
            bottomMargin = topMargin
          }.also { registerBtn = it }

          tintedButton {
            setText(R.string.btn_logout)
            gravity = Gravity.CENTER
            textAppearance = R.style.Text_Btn_Large
            setTintResource(R.color.btn_selector_danger)
            setOnClickListener { owner.onClickLogout() }
          }.lparams(matchParent, dimen(R.dimen.btn_large_size)) {
            margin = dimen(R.dimen.btn_large_margin)
            topMargin = dip(16)
            bottomMargin = topMargin
          }.also { logoutBtn = it }
        }.lparams(matchParent, wrapContent)
      }.lparams(matchParent, matchParent) {
        // ScrollingViewBehavior places the scroll view below the app bar and passes nested scrolls
        // to it, which is what collapses the header as the list scrolls.
        behavior = AppBarLayout.ScrollingViewBehavior()
      }
    }
  }.view

  /**
   * Each view field is assigned inside createView. Reading one before createView has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var avatar: ImageView
  lateinit var nick: TextView
  lateinit var email: TextView
  lateinit var status: TextView
  lateinit var expiredIn: TextView
  lateinit var registerBtn: Button
  lateinit var logoutBtn: Button
  /**
   * The group fields hold whole row containers rather than their text views, so a caller can act
   * on an entire row at once.
   */
  lateinit var emailGroup: ViewGroup
  lateinit var pwdGroup: ViewGroup
  lateinit var expiredInGroup: ViewGroup
}
