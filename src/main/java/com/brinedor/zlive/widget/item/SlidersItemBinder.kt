/*
 * The banner is built once per holder and sized anew on each bind. SlidersAnko.createView makes
 * the Banner with a 160 dp height, and onBindAnko swaps its layout params for the computed size.
 * It then loads the item's images, titles and timing and starts the banner. The click listener
 * reads from the item captured at bind time.
 */
package com.brinedor.zlive.widget.item

import android.view.View
import android.view.ViewGroup
import com.brinedor.zlive.data.model.Sliders
import com.brinedor.zlive.data.usecase.ClickAd
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.quitely
import com.brinedor.zlive.ext.setBannerAnimation
import com.brinedor.zlive.util.GlideImageLoader
import com.brinedor.zlive.util.event
import com.brinedor.zlive.widget.AnkoViewBinder
import com.youth.banner.Banner
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Binds the Sliders item at the head of a list: a banner of the sliders' images, as wide as the
 * list (at most maxWidth dp) and as high as the sliders' aspect gives. A click opens the item's uri
 * and reports it for this list's scene.
 */
class SlidersItemBinder(private val scene: String) :
    AnkoViewBinder<Sliders, SlidersItemBinder.SlidersAnko>() {

  override fun onBindAnko(holder: AnkoViewHolder<SlidersAnko>, anko: SlidersAnko,
      item: Sliders) {
    val banner = anko.banner
    // This is the list's width. It is 0 when the holder is not attached or the list has not been
    // laid out yet, and then the screen width is used.
    val parentWidth = (holder.itemView.parent as? View)?.width ?: 0
    val screenWidth = banner.resources.displayMetrics.widthPixels
    var width = if (parentWidth > 0) parentWidth else screenWidth
    if (item.maxWidth > 0) {
      // maxWidth is in dp. For example, a 1080 px list with maxWidth 360 at density 2 gives
      // min(1080, 720) = 720 px.
      width = min(width, banner.context.dip(item.maxWidth))
    }
    // aspect is width over height, so 720 / 2.0 gives 360 px. Without a positive aspect the height
    // falls back to the same 160 dp that createView uses.
    val height = if (item.aspect > 0) (width / item.aspect).roundToInt() else banner.context.dip(160)
    banner.layoutParams = ViewGroup.LayoutParams(width, height)
    banner.apply {
      setImageLoader(GlideImageLoader())
      setBannerAnimation(item.anim)
      isAutoPlay(item.autoPlay)
      setDelayTime(item.delayTime)
      setImages(item.items.map { it.image })
      setBannerTitles(item.items.map { it.title })
      setBannerStyle(if (item.showTitle) 5 else 1)
      setIndicatorGravity(6)
      setOnBannerListener { position ->
        val slider = item.items.getOrNull(position)
        if (slider != null) {
          context.launchUrl(slider.uri)
          event("ClickSlider", mapOf(
              "id" to slider.id.toString(),
              "scene" to scene,
              "title" to slider.title))
          ClickAd(slider.id, scene).execute().quitely()
        }
      }
      start()
    }
  }

  override fun onCreateAnko(): SlidersAnko = SlidersAnko()

  class SlidersAnko : AnkoComponent<ViewGroup> {
    lateinit var banner: Banner

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
      banner = ankoView({ Banner(it) }, 0) {
        layoutParams = ViewGroup.LayoutParams(matchParent, dip(160))
      }
      banner
    }
  }
}
