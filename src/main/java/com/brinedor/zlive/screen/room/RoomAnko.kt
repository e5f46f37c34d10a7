/*
 * Builds the room's whole view tree in code with Anko and keeps a lateinit reference to each view
 * for RoomFragment to reach. Most clicks are wired here straight to RoomScreen (navigation,
 * dialogs, player actions) or to RoomPresenter (follow, danmu reload); the scroll-to-bottom button
 * instead acts on the danmu list directly. Three private builders give the controller icons, the
 * controller's text labels and the anchor bar buttons a shared look. Each builder sets its own
 * layout params, and a caller's lparams may still replace them.
 */
package com.brinedor.zlive.screen.room

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.di.scope.RoomScope
import com.brinedor.zlive.ext.attrRes
import com.brinedor.zlive.ext.danmuRecyclerView
import com.brinedor.zlive.ext.danmuView
import com.brinedor.zlive.ext.dragLayout
import com.brinedor.zlive.ext.messageView
import com.brinedor.zlive.ext.playerView
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.setTintDrawable
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.widget.DanmuRecyclerView
import com.brinedor.zlive.widget.DanmuView
import com.brinedor.zlive.widget.DragLayout
import com.brinedor.zlive.widget.MessageView
import com.brinedor.zlive.widget.PlayerView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The room's main layout, looked up by RoomFragment through the fields below.
 *
 * The fragment view is a frame holding the drag layout and, over it, the transition cover. The
 * drag layout (minimized into a small rect by RoomFragment) holds primaryView: the player on top,
 * the anchor bar below it and the content (title and danmu list) under that. The anchor bar's
 * params are RelativeLayout params, since the fragment pulls it up over the video in full mode.
 * The player holds, in drawing order, the danmaku overlay, the end message, the controller
 * (buttonsLayout: top bar, lock button, bottom bar) and the close button of the minimized room.
 * Every field is assigned in createView, so none may be read before it runs.
 */
@RoomScope
class RoomAnko(
  val presenter: RoomPresenter,
  val screen: RoomScreen
) : AnkoComponent<RoomScreen> {

  lateinit var dragLayout: DragLayout
  lateinit var primaryView: RelativeLayout
  lateinit var playerView: PlayerView
  lateinit var danmuView: DanmuView
  /**
   * The player's debug text; this build has no debug overlay, so it stays null.
   */
  var debugView: TextView? = null
  lateinit var endMsg: TextView

  lateinit var buttonsLayout: FrameLayout
  lateinit var topController: LinearLayout
  lateinit var controllerTitle: TextView
  lateinit var time: TimeView
  lateinit var lockBtn: ImageView
  lateinit var bottomController: LinearLayout
  lateinit var danmuSwitcher: ImageView
  lateinit var danmuSettingsBtn: ImageView
  lateinit var rateBtn: TextView
  lateinit var cdnBtn: TextView
  lateinit var fullScreenBtn: ImageView
  lateinit var miniCloseBtn: ImageView

  lateinit var anchorInfo: LinearLayout
  lateinit var anchorAvatar: ImageView
  lateinit var anchorName: TextView
  lateinit var anchorSite: TextView
  lateinit var btnDy: TextView
  lateinit var followBtn: TextView

  lateinit var contentLayout: LinearLayout
  lateinit var title: TextView
  lateinit var msgContainer: FrameLayout
  lateinit var msgList: DanmuRecyclerView
  lateinit var message: MessageView
  lateinit var scrollToBottomBtn: ImageView
  lateinit var retryDanmu: TextView

  lateinit var transitionCoverRoot: FrameLayout
  lateinit var transitionCover: ImageView
  lateinit var transitionCoverMask: View

  /**
   * The anchor's avatar under the name the room helpers of the other build use.
   */
  val avatar: ImageView
    get() = anchorAvatar

  /**
   * Order matters twice here. The player gets its id, and anchorInfo its generated id, before the
   * RelativeLayout rules that name them. In each FrameLayout a later child draws over an earlier
   * one.
   */
  override fun createView(ui: AnkoContext<RoomScreen>): View {
    ui.frameLayout {
      dragLayout = dragLayout {
        // Drag gestures on this layout are handed to a RoomDragCallback built with the screen.
        callback = RoomDragCallback(screen)

        // RoomFragment paints this one: the window colour while minimized, transparent otherwise.
        primaryView = relativeLayout {
          playerView = playerView {
            // A fixed id so that anchorInfo can be placed BELOW the player by a RelativeLayout
            // rule; without an id that rule would have no view to point at.
            id = R.id.video_player
            reset()

            danmuView = danmuView {
            }.lparams(matchParent, matchParent)

            endMsg = textView {
              // Above the video, below the controller, so the buttons stay usable.
              backgroundColor = 0x88000000.toInt()
              textColor = Color.WHITE
              textSize = 18f
              gravity = Gravity.CENTER
              padding = dip(16)
              visibility = View.GONE
            }.lparams(matchParent, matchParent)

            // Fills the whole player so the two bars can sit at its top and bottom edges by
            // gravity, and the lock button at its left middle.
            buttonsLayout = frameLayout {
              topController = linearLayout {
                backgroundResource = R.drawable.bg_player_top_bar
                gravity = Gravity.CENTER_VERTICAL
                horizontalPadding = dip(4)

                controllerButton(R.drawable.ic_arrow_down) {
                  screen.shrinkRoom()
                }
                // The frame keeps the icons at the right end while the title is hidden.
                frameLayout {
                  // Starts hidden; one line, ellipsized at the end within the width that the
                  // weighted frame leaves between the arrow and the icons.
                  controllerTitle = textView {
                    textColor = Color.WHITE
                    textSize = 16f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    visibility = View.GONE
                  }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = dip(4)
                  }
                }.lparams(0, matchParent, 1f)
                // Theme 0 makes ankoView build TimeView in the parent's context without a theme
                // wrapper; it starts hidden, like the title.
                time = ankoView({ TimeView(it) }, 0) {
                  textColor = Color.WHITE
                  textSize = 14f
                  visibility = View.GONE
                }.lparams(wrapContent, wrapContent) {
                  leftMargin = dip(8)
                  rightMargin = dip(8)
                }
                controllerButton(R.drawable.ic_web) {
                  screen.openSourceWeb()
                }
                controllerButton(R.drawable.ic_share) {
                  screen.shareRoom()
                }
                controllerButton(R.drawable.ic_cast) {
                  screen.showCastDialog()
                }
                controllerButton(R.drawable.ic_slider) {
                  // Only this icon uses the clicked view: it is passed on to showMoreMenu, while
                  // the other icons ignore it.
                  screen.showMoreMenu(it)
                }
              }.lparams(matchParent, dip(48)) {
                gravity = Gravity.TOP
              }

              // These 40dip lparams replace the ones controllerButton set, and add left-middle
              // gravity and a 12dip left margin inside buttonsLayout.
              lockBtn = controllerButton(R.drawable.ic_unlock) {
                screen.toggleLock()
              }.lparams(dip(40), dip(40)) {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                leftMargin = dip(12)
              }
              lockBtn.visibility = View.GONE

              bottomController = linearLayout {
                backgroundResource = R.drawable.bg_player_bottom_bar
                gravity = Gravity.CENTER_VERTICAL
                horizontalPadding = dip(4)

                controllerButton(R.drawable.ic_refresh) {
                  screen.onClickRefresh()
                }
                danmuSwitcher = controllerButton(R.drawable.ic_danmu_enabled) {
                  screen.toggleDanmu()
                }
                danmuSettingsBtn = controllerButton(R.drawable.ic_danmu_settings) {
                  screen.showDanmuSettings()
                }
                danmuSettingsBtn.visibility = View.GONE
                // A zero-width Space with weight 1 takes all spare width, so refresh and the two
                // danmu buttons stay at the left and the rate, CDN and fullscreen buttons are
                // pushed to the right end.
                space().lparams(0, 0, 1f)
                rateBtn = controllerTextButton {
                  screen.showRateDialog()
                }
                cdnBtn = controllerTextButton {
                  screen.showCdnDialog()
                }
                fullScreenBtn = controllerButton(R.drawable.ic_fullscreen) {
                  screen.switchOrientation()
                }
              }.lparams(matchParent, dip(48)) {
                gravity = Gravity.BOTTOM
              }
            }.lparams(matchParent, matchParent)

            // Last child of the player, so it draws over the controller. It is 28dip square at the
            // top-end corner, and 6dip of padding on each side leaves 16dip for the icon.
            miniCloseBtn = imageView {
              setTintDrawable(R.drawable.ic_close, R.color.player_controller_btn)
              setBackgroundResource(context.attrRes(R.attr.selectableItemBackgroundBorderless))
              setSupportElevation(dip(4))
              padding = dip(6)
              scaleType = ImageView.ScaleType.CENTER_INSIDE
              visibility = View.GONE
              setOnClickListener {
                screen.closeRoom()
              }
            }.lparams(dip(28), dip(28)) {
              gravity = Gravity.TOP or Gravity.END
            }
          }.lparams(matchParent, wrapContent) {
            // Pins the player to the top of primaryView; the anchor bar and the content hang below
            // it through their own rules.
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
          }

          anchorInfo = linearLayout {
            // A generated id is needed because contentLayout's BELOW rule must name a real id. It
            // is assigned here, before contentLayout is built, so anchorInfo.id is already valid
            // there.
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL
            horizontalPadding = dip(12)
            colorful { setBackgroundColor(it.primary) }

            anchorAvatar = imageView {
              scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams(dip(36), dip(36))

            // Width 0 with weight 1 gives the name and site column all the width left between the
            // avatar and the buttons, so a long name ellipsizes instead of pushing the buttons
            // out.
            verticalLayout {
              anchorName = textView {
                textAppearance = R.style.Text_Primary
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                colorful { textColor = it.textPrimaryTitle }
              }.lparams(matchParent, wrapContent)
              anchorSite = textView {
                textAppearance = R.style.Text_Secondary
                maxLines = 1
                colorful { textColor = it.textPrimarySubtitle }
              }.lparams(matchParent, wrapContent)
            }.lparams(0, wrapContent, 1f) {
              leftMargin = dip(8)
              rightMargin = dip(8)
            }

            // Starts hidden (set just below). The follow button next to it goes to the presenter,
            // not to the screen.
            btnDy = anchorButton(R.string.btn_open_douyu) {
              screen.openDouyu()
            }
            btnDy.visibility = View.GONE

            followBtn = anchorButton(R.string.btn_follow) {
              presenter.switchFollow()
            }
          }.lparams(matchParent, dip(56)) {
            addRule(RelativeLayout.BELOW, R.id.video_player)
          }

          // Holds the title, a divider and the danmu area; the danmu frame gets all remaining
          // height through weight 1.
          contentLayout = verticalLayout {
            title = textView {
              textAppearance = R.style.Text_Primary
              maxLines = 2
              ellipsize = TextUtils.TruncateAt.END
              horizontalPadding = dip(12)
              verticalPadding = dip(8)
              colorful { textColor = it.textBodyTitle }
            }.lparams(matchParent, wrapContent)

            // A height of 1 here is one pixel, not one dip.
            view {
              colorful { setBackgroundColor(it.dividerColor) }
            }.lparams(matchParent, 1)

            // Stacks the danmu list, the message view at the bottom, the scroll-to-bottom button
            // and the retry label, each drawn over the ones before it.
            msgContainer = frameLayout {
              msgList = danmuRecyclerView {
                val padding = dip(8)
                // The stickyListener below reads scrollToBottomBtn when it is called, not when it
                // is set, so the list must not call it before that field is assigned further down.
                setPadding(padding, padding, padding, padding)
                // The button shows while the user reads older danmu, and brings the list back.
                stickyListener = { sticky ->
                  scrollToBottomBtn.isVisible = sticky
                }
              }.lparams(matchParent, matchParent)

              message = messageView {
              }.lparams(matchParent, wrapContent) {
                gravity = Gravity.BOTTOM
              }

              // Tinted with the theme's icon colour on the primary colour, 40dip square at the
              // bottom-end corner with 16dip margins; it starts hidden.
              scrollToBottomBtn = imageView {
                colorful {
                  setImageDrawable(tintDrawable(R.drawable.ic_arrow_down, it.iconPrimary))
                  setBackgroundColor(it.primary)
                }
                setSupportElevation(dip(4))
                padding = dip(8)
                visibility = View.GONE
                // Scrolls the list back to its end and hides the button at once.
                setOnClickListener {
                  msgList.scrollToBottom()
                  visibility = View.GONE
                }
              }.lparams(dip(40), dip(40)) {
                gravity = Gravity.BOTTOM or Gravity.END
                rightMargin = dip(16)
                bottomMargin = dip(16)
              }

              // Centred over the danmu area and hidden at start; a click asks the presenter to
              // load the danmu again.
              retryDanmu = textView {
                setText(R.string.btn_retry)
                gravity = Gravity.CENTER
                horizontalPadding = dip(16)
                setBackgroundResource(R.drawable.bg_btn_border)
                colorful { textColor = it.textBodyTitle }
                visibility = View.GONE
                setOnClickListener {
                  presenter.loadDanmu()
                }
              }.lparams(wrapContent, dip(36)) {
                gravity = Gravity.CENTER
              }
            }.lparams(matchParent, 0, 1f)
          }.lparams(matchParent, matchParent) {
            // With BELOW anchorInfo.id, the matchParent height becomes what is left between the
            // anchor bar and the bottom of primaryView.
            addRule(RelativeLayout.BELOW, anchorInfo.id)
          }
        }
      }.lparams(matchParent, matchParent)

      // The room's cover, moved by RoomFragment from the clicked item's bounds to the player's.
      transitionCoverRoot = frameLayout {
        // Full width, height from the image, cropped to fill; the gradient mask is drawn over it
        // with the same width.
        transitionCover = imageView {
          scaleType = ImageView.ScaleType.CENTER_CROP
        }.lparams(matchParent, wrapContent)
        transitionCoverMask = view {
          setBackgroundResource(R.drawable.bottom_ascending_gradient)
        }.lparams(matchParent, wrapContent)
      }.lparams(matchParent, matchParent)
    }
    // ui.view is the first view added to the AnkoContext, here the outer frame, and it becomes the
    // fragment's view.
    return ui.view
  }

  /**
   * An icon of the player's controller, tinted like the icons RoomFragment swaps in later.
   */
  private inline fun ViewManager.controllerButton(
    icon: Int,
    crossinline onClick: (View) -> Unit
  ): ImageView = imageView {
    // The 40dip square params are set inside the builder, so they are already on the view when
    // Anko adds it to the parent; a caller's lparams, as on lockBtn, replaces them.
    setTintDrawable(icon, R.color.player_controller_btn)
    setBackgroundResource(context.attrRes(R.attr.selectableItemBackgroundBorderless))
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    layoutParams = ViewGroup.LayoutParams(dip(40), dip(40))
    // onClick is crossinline because it is called inside the listener lambda, not in the inline
    // function's own body.
    setOnClickListener { onClick(it) }
  }

  /**
   * The rate and CDN labels: hidden and empty until RoomFragment has the video info.
   */
  private inline fun ViewManager.controllerTextButton(
    crossinline onClick: (View) -> Unit
  ): TextView = textView {
    setBackgroundResource(R.drawable.bg_btn_border_thin)
    textColor = Color.WHITE
    textSize = 12f
    gravity = Gravity.CENTER
    horizontalPadding = dip(8)
    visibility = View.GONE
    // MarginLayoutParams carry the 4dip side margins that space the rate and CDN labels apart; the
    // height is fixed at 24dip.
    layoutParams = ViewGroup.MarginLayoutParams(wrapContent, dip(24)).apply {
      leftMargin = dip(4)
      rightMargin = dip(4)
    }
    setOnClickListener { onClick(it) }
  }

  /**
   * A bordered 32dip-high label for the anchor bar, with an 8dip left margin from the view on its
   * left and its text colour from the theme, like the anchor's name.
   */
  private inline fun ViewManager.anchorButton(
    text: Int,
    crossinline onClick: (View) -> Unit
  ): TextView = textView {
    setText(text)
    setBackgroundResource(R.drawable.bg_btn_border)
    textSize = 14f
    gravity = Gravity.CENTER
    horizontalPadding = dip(12)
    colorful { textColor = it.textPrimaryTitle }
    layoutParams = ViewGroup.MarginLayoutParams(wrapContent, dip(32)).apply {
      leftMargin = dip(8)
    }
    setOnClickListener { onClick(it) }
  }
}
