package com.brinedor.zlive.widget

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brinedor.zlive.screen.ZFragment

/**
 * Base of the app's pagers of fragments. It keeps the page the pager shows, so a screen can act on
 * the current page (scroll it to the top, refresh it).
 */
abstract class ZFragmentPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

  /** The page shown now, or null before the pager has shown one (or when it is no ZFragment). */
  var primary: ZFragment? = null
    private set

  override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
    super.setPrimaryItem(container, position, `object`)
    primary = `object` as? ZFragment
  }
}
