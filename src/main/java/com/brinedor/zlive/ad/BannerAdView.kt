package com.brinedor.zlive.ad

import android.app.Activity
import android.widget.FrameLayout

/**
 * The slot of a banner ad in a list or a sheet. Ads are not rebuilt here: this is a plain stand-in
 * that loads nothing and shows nothing, so the slot takes no space.
 */
class BannerAdView(activity: Activity, val placementId: String) : FrameLayout(activity) {
  init {
    visibility = GONE
  }
}
