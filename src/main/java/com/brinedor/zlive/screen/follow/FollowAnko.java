/*
 * Builds the follow screen's view tree in code: a vertical root layout that holds a toolbar with a
 * scrollable tab strip inside it, followed by a view pager. createView must run before any getter
 * is used. The three view fields start null, and each getter throws
 * UninitializedPropertyAccessException until createView or a setter fills it. The fragment later
 * gives the pager its adapter and links the tab strip to it, so the views only have to exist here.
 */
package com.brinedor.zlive.screen.follow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TabLayout;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import org.jetbrains.anko.support.v4._ViewPager;
import com.brinedor.zlive.R;
import com.brinedor.zlive.widget.ComponentsKt;

import dagger.android.O000000o;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

public final class FollowAnko implements AnkoComponent<FollowScreen> {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View createView(AnkoContext<? extends FollowScreen> ui) {
        // The root comes from Anko's vertical layout factory and is attached to ui only at the
        // very end, after every child has been added to it.
        View rootView = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout layout = (_LinearLayout) rootView;
        // The root fills its parent in both dimensions.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // primaryToolbar gets the owning screen and a lambda that sets the toolbar's elevation;
        // the toolbar is kept in a field so the fragment can later install it as the action bar.
        Toolbar toolbar = ComponentsKt.primaryToolbar(layout, ui.getOwner(), FollowAnkoToolbarLambda.INSTANCE);
        // The height is derived from the layout's context and 48.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(layout.getContext(), 48), toolbar);
        this.toolbar = toolbar;
        // The tabs are placed inside the toolbar
        ViewManager toolbarManager = AnkoContext.Companion.createDelegate(this.toolbar);
        // The tab layout is created through a delegate over the toolbar, so it becomes a child of
        // the toolbar rather than of the vertical root.
        View tabView = (View) Strings.invokeOnView(toolbarManager, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTAB_LAYOUT());
        _TabLayout tabLayoutView = (_TabLayout) tabView;
        // A color of 0 is fully transparent, so the toolbar's own background shows through behind
        // the tabs.
        tabLayoutView.setBackgroundColor(0);
        // The tabs scroll rather than share the width equally.
        tabLayoutView.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The gravity centres the tabs in the toolbar.
        tabLayoutView.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The delegate from createDelegate need not be a ViewGroup itself, so the other branch
        // falls back to ViewManager.addView with null layout params.
        if (toolbarManager instanceof ViewGroup) {
            ((ViewGroup) toolbarManager).addView(tabView);
        } else {
            toolbarManager.addView(tabView, null);
        }
        this.tabLayout = (TabLayout) tabView;
        View pagerView = (View) Strings.invokeOnView(layout, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getVIEW_PAGER());
        ((_ViewPager) pagerView).setId(R.id.live_view_pager);
        layout.addView(pagerView);
        this.viewPager = (ViewPager) pagerView;
        // The same ViewGroup or ViewManager choice is made for the AnkoContext before the view it
        // holds is returned.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            ui.addView(rootView, null);
        }
        return ui.getView();
    }

    /**
     * Returns the tab layout that createView stored; before that, the Kotlin intrinsic throws, so
     * the trailing throw null is never reached.
     */
    public final TabLayout getTabLayout() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            return tabLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    /**
     * A null passed to any of these setters makes the matching getter throw again.
     */
    public final void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
