/*
 * Hosts the follow tab. It builds its view through FollowAnko and makes that toolbar the
 * activity's action bar when the activity is a ZActivity. It also connects the injected
 * FollowPagerAdapter to the pager and the tab strip. pagerAdapter must be injected before
 * onViewCreated or smoothScrollToTop runs; otherwise both throw
 * UninitializedPropertyAccessException. Refresh requests go to the presenter, and scroll-to-top
 * requests go to whichever page the adapter reports as primary.
 */
package com.brinedor.zlive.screen.follow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.MvpFragment;
import com.brinedor.zlive.screen.Scrollable;
import com.brinedor.zlive.screen.ZActivity;
import com.brinedor.zlive.screen.ZFragment;
import com.brinedor.zlive.screen.host.HostTab;
import com.brinedor.zlive.widget.ZFragmentPagerAdapter;

public final class FollowFragment
        extends MvpFragment<FollowScreen, FollowPresenter>
        implements FollowScreen, HostTab, Scrollable {
    public static final Companion Companion = new Companion(null);
    public static final String TAB_NAME = "follow-tab";
    /**
     * Filled by FollowFragment_MembersInjector, which assigns it directly, so it stays public and
     * non-final.
     */
    public FollowPagerAdapter pagerAdapter;
    private final FollowAnko ui = new FollowAnko();

    /**
     * Changed only through setSupportToolbar and may be null; onHiddenChanged installs whatever
     * value is stored here.
     */
    private Toolbar supportToolbar;

    private final String tabName;
    private final int tabTitleRes;

    @Override
    public void smoothScrollToTop() {
        ZFragmentPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        } else {
            // If getPrimary returns null or a page that is not Scrollable, the call does nothing.
            ZFragment fragment = pagerAdapter.getPrimary();
            if (fragment != null && fragment instanceof Scrollable) {
                ((Scrollable)fragment).smoothScrollToTop();
            }

        }
    }

    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public Toolbar getSupportToolbar() {
        return this.supportToolbar;
    }

    @Override
    public void setSupportToolbar(Toolbar supportToolbar) {
        this.supportToolbar = supportToolbar;
    }

    @Override
    public boolean isHostTab() {
        return true;
    }

    @Override
    public String getTabName() {
        return this.tabName;
    }

    @Override
    public int getTabTitleRes() {
        return this.tabTitleRes;
    }

    @Override
    public boolean canShowToolbar() {
        return true;
    }

    @Override
    public boolean showAsUp() {
        return false;
    }

    @Override
    public void onCreateToolbar(Toolbar toolbar) {
        //NOOP
    }

    @Override
    public void onRefreshing(boolean refreshing) {

    }

    @Override
    public void onReSelected() {
        HostTab.DefaultImpls.onReSelected(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            FragmentActivity activity = this.getActivity();
            ZActivity zActivity;
            if (!(activity instanceof ZActivity)) {
                zActivity = null;
            } else {
                zActivity = (ZActivity)activity;
            }

            if (zActivity != null) {
                zActivity.setSupportActionBar(this.getSupportToolbar());
            }
        }

    }

    @Override
    public View createView(Context ctx) {
        return this.ui.createView(ViewExtKt.ankoCtx(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        ZActivity zActivity;
        if (!(activity instanceof ZActivity)) {
            zActivity = null;
        } else {
            zActivity = (ZActivity)activity;
        }

        if (zActivity != null) {
            zActivity.setSupportActionBar(this.ui.getToolbar());
        }

        ViewPager viewPager = this.ui.getViewPager();
        FollowPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        } else {
            viewPager.setAdapter(pagerAdapter);
            this.ui.getTabLayout().setupWithViewPager(this.ui.getViewPager());
        }
    }

    public final FollowPagerAdapter getPagerAdapter() {
        FollowPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            return pagerAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
    }

    public final void setPagerAdapter(FollowPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    /**
     * tabName repeats the TAB_NAME value, and the title resource is fixed for every instance.
     */
    public FollowFragment() {
        this.tabName = "follow-tab";
        tabTitleRes = R.string.title_tab_follow;
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
