/*
 * Kotlin extensions for Android views, Anko layouts and preference-backed controls. Display sizes
 * are read from the application resources through ZApp.get(): the toolbar height eagerly when the
 * file's statics first load, and the other sizes lazily on first read. Visibility, tint, keyboard,
 * scrolling and drawing-cache helpers act directly on the receiver. The bind functions push a
 * stored preference into a control, report it once through uiHandler, and then write user changes
 * back. The remaining functions are Anko factories that build each custom widget through ankoView,
 * sometimes with a theme.
 */
package com.brinedor.zlive.ext

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.ad.BannerAdView
import com.brinedor.zlive.data.pref.BooleanPreference
import com.brinedor.zlive.data.pref.IntPreference
import com.brinedor.zlive.screen.Presenter
import com.brinedor.zlive.screen.Screen
import com.brinedor.zlive.screen.ZActivity
import com.brinedor.zlive.screen.ZDialogFragment
import com.brinedor.zlive.screen.ZFragment
import com.brinedor.zlive.widget.AspectFrameLayout
import com.brinedor.zlive.widget.AspectImageView
import com.brinedor.zlive.widget.DanmuRecyclerView
import com.brinedor.zlive.widget.DanmuView
import com.brinedor.zlive.widget.DragLayout
import com.brinedor.zlive.widget.MessageView
import com.brinedor.zlive.widget.PlayerView
import com.brinedor.zlive.widget.SquareFrameLayout
import com.brinedor.zlive.widget.SquareImageView
import com.brinedor.zlive.widget.SquareView
import com.brinedor.zlive.widget.ZRecyclerView
import com.brinedor.zlive.widget._FlexboxLayout
import com.youth.banner.Banner
import com.youth.banner.Transformer
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip

/**
 * Not lazy, so it is computed when any member of this file is first used. ZApp.get() must already
 * work by then.
 */
val TOOLBAR_HEIGHT = ZApp.get().dip(56)

val STATUS_BAR_HEIGHT by lazy {
  val res = ZApp.get().resources
  // This looks up the platform's own dimen by name. If the identifier is not found it is 0, and
  // the height falls back to 0 instead of throwing.
  val navId = res.getIdentifier("status_bar_height", "dimen", "android")
  var result = 0
  if (navId != 0) {
    result = res.getDimensionPixelSize(navId)
  }
  result
}
val TOOLBAR_ELEVATION by lazy {
  ZApp.get().dip(2)
}
/**
 * Each lazy value is read once and then cached, so a later rotation or resize does not update it.
 */
val SCREEN_WIDTH by lazy {
  ZApp.get().resources.displayMetrics.widthPixels
}
val SCREEN_HEIGHT by lazy {
  ZApp.get().resources.displayMetrics.heightPixels
}
val SCREEN_DENSITY by lazy {
  ZApp.get().resources.displayMetrics.density
}

/**
 * The view group is the Anko owner and setContentView is false, so building with this context
 * attaches nothing by itself.
 */
fun <T : ViewGroup> T.ankoCtx(): AnkoContext<T> {
  return AnkoContext.create(context, this, false)
}

/**
 * The delegate context adds every view built in the handler directly to this group.
 */
inline fun <T : ViewGroup> T.addView(handler: AnkoContext<T>.() -> Unit) {
  handler.invoke(AnkoContext.createDelegate(this))
}

/**
 * On a null receiver this does nothing.
 */
fun View?.hide() {
  this?.visibility = View.GONE
}

fun View?.show() {
  this?.visibility = View.VISIBLE
}

/**
 * This returns silently if the receiver is not a BottomSheetDialog or the sheet view with that id
 * cannot be found yet.
 */
fun DialogInterface.expandBottomSheet() {
  if (this !is BottomSheetDialog) return
  val dialog = this as Dialog
  val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
  BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
}

fun ImageView.setTintDrawable(@DrawableRes resId: Int, @ColorRes colorRes: Int) {
  val drawable = compatDrawable(resId)
  // mutate() gives this drawable its own state, so the tint does not spread to other users of the
  // same resource.
  val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate())
  androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable,
      androidx.core.content.ContextCompat.getColor(context, colorRes))
  setImageDrawable(wrapDrawable)
}

/**
 * The !! throws if the resource resolves to no drawable.
 */
fun View.compatDrawable(@DrawableRes resId: Int): Drawable {
  return AppCompatResources.getDrawable(this.context, resId)!!
}

/**
 * The receiver is checked first, so a view that has the id returns itself. The walk goes up only
 * through ViewGroup parents, and a non-ViewGroup parent ends it with null.
 */
fun View.findParentById(@IdRes id: Int): View? {
  if (this.id == id) {
    return this
  } else {
    if (this.parent != null && this.parent is ViewGroup) {
      val parent = this.parent as ViewGroup
      return parent.findParentById(id)
    }
  }
  return null
}

/**
 * The drawing cache is built with auto-scale on. It is copied before the cache is turned off,
 * since the cached bitmap belongs to the view. The cache is turned off on both the found and the
 * null path.
 */
// The framework names it isDrawingCacheEnabled in Kotlin.
private var View.drawingCacheEnabled: Boolean
  get() = isDrawingCacheEnabled
  set(value) {
    isDrawingCacheEnabled = value
  }

fun View.obtainCachedBitmap(): Bitmap? {
  drawingCacheEnabled = true
  buildDrawingCache(true)
  val bitmap = drawingCache
  if (bitmap != null) {
    val result = Bitmap.createBitmap(bitmap)
    drawingCacheEnabled = false
    return result
  }
  drawingCacheEnabled = false
  return null
}

fun View.tintDrawable(@DrawableRes resId: Int, @ColorInt color: Int): Drawable {
  return context.tintDrawable(resId, color)
}

/**
 * The drawable is mutated before wrapping, so tinting it leaves other instances of the resource
 * untouched. A missing resource throws at the !!.
 */
fun Context.tintDrawable(@DrawableRes resId: Int, @ColorInt color: Int): Drawable {
  val drawable = AppCompatResources.getDrawable(this, resId)
  val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable!!.mutate())
  androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, color)
  return wrapDrawable
}

fun View.showKeyboard() {
  // Focus comes first because the input method shows for the focused view. SHOW_IMPLICIT marks the
  // request as implicit rather than forced.
  this.requestFocus()
  val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
  val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // This hides whatever keyboard belongs to this view's window, using its window token.
  manager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Button.setTintResource(@ColorRes colorRes: Int) {
  // ViewCompat applies the background tint list across API levels.
  ViewCompat.setBackgroundTintList(this,
      AppCompatResources.getColorStateList(context, colorRes))
}

@Throws(IllegalAccessException::class)
fun Button.getTintResource(): Int {
  throw IllegalAccessException("not support for obtain tintResource")
}

fun View.getSupportElevation(): Int {
  // Elevation is a float in pixels, and toInt truncates it, so 2.75 becomes 2.
  return ViewCompat.getElevation(this).toInt()
}

fun View.setSupportElevation(elevation: Int) {
  ViewCompat.setElevation(this, elevation.toFloat())
}

val View.visible: Boolean
  get() {
    // INVISIBLE and GONE both count as not visible.
    return visibility == View.VISIBLE
  }

fun View.setVisible(visible: Boolean) {
  // Hiding uses GONE, so the view also gives up its layout space.
  visibility = if (visible) View.VISIBLE else View.GONE
}

val View.ctx: Context get() { return context }

fun View.delayShow() {
  // Alpha is reset first so the view starts transparent. It reaches full opacity about 600 ms
  // after the call: 300 ms of delay plus a 300 ms fade.
  alpha = 0f
  animate().alphaBy(0f).alpha(1f)
      .setStartDelay(300)
      .setDuration(300)
      .start()
}

fun View?.removeFromParent() {
  (this?.parent as? ViewGroup)?.removeView(this)
}

fun Banner.setBannerAnimation(style: String?) {
  // Names must match exactly, so "cubein" or null falls through to DepthPage.
  when (style) {
    "Default" -> setBannerAnimation(Transformer.Default)
    "Accordion" -> setBannerAnimation(Transformer.Accordion)
    "BackgroundToForeground" -> setBannerAnimation(Transformer.BackgroundToForeground)
    "ForegroundToBackground" -> setBannerAnimation(Transformer.ForegroundToBackground)
    "CubeIn" -> setBannerAnimation(Transformer.CubeIn)
    "CubeOut" -> setBannerAnimation(Transformer.CubeOut)
    "DepthPage" -> setBannerAnimation(Transformer.DepthPage)
    "FlipHorizontal" -> setBannerAnimation(Transformer.FlipHorizontal)
    "FlipVertical" -> setBannerAnimation(Transformer.FlipVertical)
    "RotateDown" -> setBannerAnimation(Transformer.RotateDown)
    "RotateUp" -> setBannerAnimation(Transformer.RotateUp)
    "ScaleInOut" -> setBannerAnimation(Transformer.ScaleInOut)
    "Stack" -> setBannerAnimation(Transformer.Stack)
    "Tablet" -> setBannerAnimation(Transformer.Tablet)
    "ZoomIn" -> setBannerAnimation(Transformer.ZoomIn)
    "ZoomOutSlide" -> setBannerAnimation(Transformer.ZoomOutSlide)
    else -> {
      setBannerAnimation(Transformer.DepthPage)
    }
  }
}

fun RecyclerView.smoothScrollToBottom() {
  val adapter = adapter ?: return
  // A missing or empty adapter has no last position, so the method returns early.
  if (adapter.itemCount == 0) return
  smoothScrollToPosition(adapter.itemCount - 1)
  // After the smooth scroll, a hard jump 300 ms later lands on the end. It re-reads itemCount, so
  // items added in between are reached too.
  postDelayed({
    scrollToPosition(adapter.itemCount - 1)
  }, 300)
}

fun RecyclerView.smoothScrollToTop() {
  // As with the bottom scroll, a delayed jump follows the smooth scroll to make sure it ends at
  // position 0.
  smoothScrollToPosition(0)
  postDelayed({
    scrollToPosition(0)
  }, 300)
}

fun CheckBox.bind(pref: BooleanPreference, reverse: Boolean = false,
                  actionOnChanged: ((isChecked: Boolean) -> Unit)? = null) {
  // The value is set before this bind's listener is attached, so the initial value neither writes
  // the preference nor fires actionOnChanged from here. A listener attached earlier would still
  // see it.
  isChecked = if (reverse) !pref.get() else (pref.get())
  // The initial state is reported once, later, on uiHandler. It reads isChecked at that time.
  uiHandler.post {
    actionOnChanged?.invoke(isChecked)
  }
  setOnCheckedChangeListener { _, flag ->
    pref.set(if (reverse) flag.not() else flag)
    actionOnChanged?.invoke(flag)
  }
}

fun SwitchCompat.bind(pref: BooleanPreference, actionOnChanged: ((isChecked: Boolean) -> Unit)? = null) {
  // The order is the same as in the CheckBox bind: set the state, post one initial report, then
  // listen for changes.
  isChecked = pref.get()
  uiHandler.post {
    actionOnChanged?.invoke(isChecked)
  }
  setOnCheckedChangeListener { _, flag ->
    pref.set(flag)
    actionOnChanged?.invoke(flag)
  }
}

fun SeekBar.bind(pref: IntPreference, actionOnChanged: ((progress: Int) -> Unit)? = null) {
  // SeekBar clamps progress to its range. A stored 150 with max 100 shows and reports 100, but the
  // preference keeps 150 until the user moves the thumb.
  progress = pref.get()
  uiHandler.post {
    actionOnChanged?.invoke(progress)
  }
  setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      // Only user drags are saved and reported. Programmatic progress changes, including the one
      // above, are ignored.
      if (fromUser) {
        pref.set(progress)
        actionOnChanged?.invoke(progress)
      }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
  })
}

fun <V : Screen> SwipeRefreshLayout.bindTo(presenter: Presenter<V>) {
  // Each pull-to-refresh calls presenter.refresh(). The refreshing indicator is not stopped here.
  setOnRefreshListener {
    presenter.refresh()
  }
}

fun <T : ZActivity> T.ankoCtx(): AnkoContext<T> {
  return AnkoContext.create(this, this, false)
}

fun <T : ZFragment> T.ankoCtx(): AnkoContext<T> {
  // The context comes from act, and the fragment is the owner.
  return AnkoContext.create(act, this, false)
}

fun <T : ZDialogFragment> T.ankoCtx(): AnkoContext<T> {
  return AnkoContext.create(act, this, false)
}

/**
 * The three overloads share one JVM name. Their erased parameter types (ZActivity, ZFragment,
 * ZDialogFragment) still keep their signatures distinct.
 */
@JvmName("ankoCtxOf") fun <T : ZActivity> ankoCtx(owner: T): AnkoContext<T> = owner.ankoCtx()
@JvmName("ankoCtxOf") fun <T : ZFragment> ankoCtx(owner: T): AnkoContext<T> = owner.ankoCtx()
@JvmName("ankoCtxOf") fun <T : ZDialogFragment> ankoCtx(owner: T): AnkoContext<T> = owner.ankoCtx()
/**
 * A theme of 0 makes ankoView build with the parent's context unchanged. A non-zero value wraps
 * that context in the given theme.
 */
inline fun ViewManager.danmuRecyclerView(init: DanmuRecyclerView.() -> Unit) =
    ankoView({ DanmuRecyclerView(it) }, 0, init)

inline fun ViewManager.danmuView(init: DanmuView.() -> Unit) =
    ankoView({ DanmuView(it) }, 0, init)

inline fun ViewManager.dragLayout(init: DragLayout.() -> Unit) =
    ankoView({ DragLayout(it) }, 0, init)

inline fun ViewManager.messageView(init: MessageView.() -> Unit) =
    ankoView({ MessageView(it) }, 0, init)

inline fun ViewManager.playerView(init: PlayerView.() -> Unit) =
    ankoView({ PlayerView(it) }, 0, init)

inline fun ViewManager.aspectFrameLayout(init: AspectFrameLayout.() -> Unit) =
    ankoView({ AspectFrameLayout(it) }, 0, init)

inline fun ViewManager.aspectImageView(init: AspectImageView.() -> Unit) =
    ankoView({ AspectImageView(it) }, 0, init)

inline fun ViewManager.squareFrameLayout(init: SquareFrameLayout.() -> Unit) =
    ankoView({ SquareFrameLayout(it) }, 0, init)

inline fun ViewManager.squareView(init: SquareView.() -> Unit) =
    ankoView({ SquareView(it) }, 0, init)

inline fun ViewManager.squareImageView(init: SquareImageView.() -> Unit) =
    ankoView({ SquareImageView(it) }, 0, init)

inline fun ViewManager.flexboxLayout(init: _FlexboxLayout.() -> Unit) =
    ankoView({ _FlexboxLayout(it) }, 0, init)

/**
 * This builds the layout with an empty init block, for callers that configure it later.
 */
fun ViewManager.flexboxLayout(): _FlexboxLayout
    = flexboxLayout {}

fun ViewManager.squareFrameLayout(): SquareFrameLayout
    = squareFrameLayout {}

inline fun ViewManager.recyclerView(init: ZRecyclerView.() -> Unit) =
    ankoView({ ZRecyclerView(it) }, 0, init)

// the style is applied as the theme of the view's context
inline fun ViewManager.spinKitView(style: Int = R.style.SpinKitView_Small_Wave,
                                     init: SpinKitView.() -> Unit) =
    ankoView({ SpinKitView(it, null) }, style, init)

inline fun ViewManager.chipGroup(init: ChipGroup.() -> Unit) =
    ankoView({ ChipGroup(it) }, 0, init)

/**
 * The Chip entry style is passed as the theme, not as a default style attribute.
 */
inline fun ViewManager.chip(init: Chip.() -> Unit) =
    ankoView({ Chip(it) }, R.style.Widget_MaterialComponents_Chip_Entry, init)

inline fun ViewManager.bottomBar(init: BottomNavigationView.() -> Unit) =
    ankoView({ BottomNavigationView(it) }, 0, init)

inline fun ViewManager.bannerAdView(adId: String, init: BannerAdView.() -> Unit) =
    ankoView({ BannerAdView(it.findAct(), adId) }, 0, init)

inline fun ViewManager.bannerView(init: Banner.() -> Unit) =
    ankoView({ Banner(it) }, R.style.Banner, init)
