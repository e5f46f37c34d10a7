/*
 * Pages a list of Hot entries in a fragment pager. update() swaps the whole list and notifies the
 * pager, each page is a new HotFragment built for its entry, and each page title is that entry's
 * getDes() value.
 */
package com.brinedor.zlive.screen.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.screen.search.hot.HotFragment;
import com.brinedor.zlive.widget.ZFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HotsPagerAdapter extends ZFragmentPagerAdapter {

  /**
   * The adapter's own list: update() copies entries into it instead of keeping the caller's list,
   * so later changes to that list do not reach the pager.
   */
  private final ArrayList<Hot> hots = new ArrayList<>();

  public final void update(List<Hot> newHots) {
    // Clear-then-add replaces all entries, and an empty input leaves zero pages. The notify call
    // makes the pager query getCount and getItemPosition again.
    this.hots.clear();
    this.hots.addAll(newHots);
    notifyDataSetChanged();
  }

  @Override public Fragment getItem(int position) {
    Hot hot = this.hots.get(position);
    return HotFragment.Companion.newInstance(hot);
  }

  @Override public int getCount() {
    return this.hots.size();
  }

  @Override public String getPageTitle(int position) {
    return this.hots.get(position).getDes();
  }

  // Always recreate pages so an update() replaces every fragment.
  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  /**
   * The manager is passed to the base adapter, which hosts the page fragments in it.
   */
  public HotsPagerAdapter(FragmentManager manager) {
    super(manager);
  }
}
