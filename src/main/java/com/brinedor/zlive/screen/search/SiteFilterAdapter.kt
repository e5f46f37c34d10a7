/*
 * Feeds a site filter list whose first row is an extra "all sites" entry followed by the given
 * sites, so each list position is one above its site index.
 */
package com.brinedor.zlive.screen.search

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.brinedor.zlive.R
import com.brinedor.zlive.data.model.Site
import com.brinedor.zlive.di.scope.FragmentScope
import com.brinedor.zlive.widget.anko.SimpleItemAnko

import org.jetbrains.anko.AnkoContext

@FragmentScope
class SiteFilterAdapter(
  private var sites: List<Site>
) : BaseAdapter() {
  override fun getCount(): Int {
    // Example: 3 sites give 4 rows, and position 0 is the all-sites row.
    return sites.size + 1
  }

  override fun getItem(position: Int): Any? {
    // Position 0 yields null for "all sites"; with 3 sites, position 2 yields sites[1].
    return when (position) {
      0 -> null
      else -> sites[position - 1]
    }
  }

  /**
   * Replaces the listed sites; the caller redraws the adapter.
   */
  fun setSites(sites: List<Site>) {
    this.sites = sites
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A new SimpleItemAnko is built for each call, so anko.title points at this row's own view.
    val anko = SimpleItemAnko(true)
    val view = anko.createView(AnkoContext.create(parent.context, parent, false))
    when (position) {
      0 -> anko.title.setText(R.string.label_all_site)
      else -> {
        val site = getItem(position) as Site
        anko.title.text = site.name
      }
    }
    return view
  }

}
