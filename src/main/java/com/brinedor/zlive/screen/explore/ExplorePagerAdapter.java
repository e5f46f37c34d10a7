/*
 * Fragment pager for the explore tabs, with two pages: channels at position 0 and sites at
 * position 1. getItem, getPageTitle and getCount must agree on this order, and the context is used
 * only to look up tab titles.
 */
package com.brinedor.zlive.screen.explore;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.R;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment;
import com.brinedor.zlive.screen.explore.sites.SitesFragment;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.widget.ZFragmentPagerAdapter;

@FragmentScope
public final class ExplorePagerAdapter extends ZFragmentPagerAdapter {
   private final Context context;

   public final Context getContext() {
      return this.context;
   }

   @Override
   public Fragment getItem(int position) {
      MvpListFragment fragment;
      // Each call builds a new fragment; a position outside 0 and 1, for example 2, throws
      // IllegalStateException.
      switch(position) {
      case 0:
         fragment = new ChannelsFragment();
         break;
      case 1:
         fragment = new SitesFragment();
         break;
      default:
         throw new IllegalStateException("illegal position: " + position);
      }

      return (Fragment)fragment;
   }

   @Override
   public String getPageTitle(int position) {
      // Only position 0 gets the channel title; every other position, including out-of-range ones,
      // gets the site title.
      return position == 0 ? this.context.getString(R.string.title_explore_tab_channel) : this.context.getString(R.string.title_explore_tab_site);
   }

   @Override
   public int getCount() {
      // Must match the cases in getItem, or the pager would request a page that throws.
      return 2;
   }

   public ExplorePagerAdapter(Context context, FragmentManager fm) {
      super(fm);
      this.context = context;
   }
}
