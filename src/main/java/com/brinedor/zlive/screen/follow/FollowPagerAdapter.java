/*
 * Supplies the follow pager's pages, one for each entry in the follow_tab_titles string array.
 * Every page is a new FollowTabFragment whose arguments come from
 * FollowTabFragment.Companion.make, with true only at position 0. Titles are read once in the
 * constructor, so the count and titles stay fixed for the adapter's life.
 */
package com.brinedor.zlive.screen.follow;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.R;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragment;
import com.brinedor.zlive.widget.ZFragmentPagerAdapter;

@FragmentScope
public final class FollowPagerAdapter extends ZFragmentPagerAdapter {
    private final String[] titles;
    private final Context context;

    public FollowPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.titles = this.context.getResources().getStringArray(R.array.follow_tab_titles);
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED tells ViewPager that existing pages never move or disappear when data
        // changes, which matches the fixed title list.
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FollowTabFragment();
        // For three titles, positions 0, 1 and 2 get make(true), make(false) and make(false).
        fragment.setArguments(FollowTabFragment.Companion.make(position == 0));
        return fragment;
    }

    @Override
    public String getPageTitle(int position) {
        // position must lie in 0 to getCount() minus 1, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
