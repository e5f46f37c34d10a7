/*
 * Builds a vertical layout: an app bar holding a toolbar and a fixed-mode tab strip, then a view
 * pager that fills the rest. createView stores the toolbar, tab layout and pager in the public
 * fields. The getters throw an uninitialized-property error until createView has run. Colours come
 * from colorful callbacks on the app bar, the toolbar and the tabs, and the finished tree is added
 * to the AnkoContext, whose view is returned.
 */
package com.brinedor.zlive.screen.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import org.jetbrains.anko.support.v4._ViewPager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TabLayout;
import com.brinedor.zlive.Strings;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.ComponentsKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;

/**
 * 带有toolbar以及tab的页面UI布局
 */
public final class TabAnko implements AnkoComponent<TabScreen> {
    /**
     * Set by createView and read through the getters, which reject null.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;

    @Override
    public View createView(AnkoContext<? extends TabScreen> manager) {
        View root = (View) Strings.invokeOnView(manager, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout rootLayout = (_LinearLayout) root;
        // The app bar is a second vertical layout made inside the root, and it is attached to the
        // root only after its toolbar and tabs are in place.
        View appBar = (View) Strings.invokeOnView(rootLayout, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout appBarLayout = (_LinearLayout) appBar;
        ViewExtKt.setSupportElevation(appBarLayout, ViewExtKt.getTOOLBAR_ELEVATION());
        // The callback sets the app bar background to the Colorful's primary colour.
        ColorfulKt.colorful(appBarLayout, new Function2() {
            @Override
            public Object invoke(Object realLayout, Object colorful) {
                ((_LinearLayout) realLayout).setBackgroundColor(((Colorful) colorful).getPrimary());
                return Unit.INSTANCE;
            }
        });
        // The toolbar is created in the app bar with the screen that owns the context. Its own
        // colour callback keeps its background transparent, so the app bar colour shows through.
        Toolbar toolbar = ComponentsKt.primaryToolbar(appBarLayout, manager.getOwner(), new Function1() {
            @Override
            public Object invoke(Object o) {
                ColorfulKt.colorful((Toolbar) o, new Function2() {
                    @Override
                    public Object invoke(Object realToolbar, Object colorful) {
                        // 透明处理
                        ((Toolbar) realToolbar).setBackgroundColor(0);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        // Toolbar fills the width, and its height is computed from the value 48 against the
        // app-bar context.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(appBarLayout.getContext(), 48), toolbar);
        this.toolbar = toolbar;

        // The tab strip is added after the toolbar, so it sits below it in the vertical app bar.
        // Fixed mode spreads the tabs across the width.
        View tabView = (View) Strings.invokeOnView(appBarLayout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTAB_LAYOUT());
        _TabLayout tabLayoutView = (_TabLayout) tabView;
        tabLayoutView.setBackgroundColor(0);
        tabLayoutView.setTabMode(TabLayout.MODE_FIXED);
        // Tab text uses the primary tint, and the selected-tab indicator uses the tab highlight
        // colour.
        ColorfulKt.colorful(tabLayoutView, new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                _TabLayout realTabLayout = (_TabLayout) o;
                Colorful colorful = (Colorful) o1;
                realTabLayout.setTabTextColors(colorful.getPrimaryTint());
                realTabLayout.setSelectedTabIndicatorColor(colorful.getTabHighlight());
                return Unit.INSTANCE;
            }
        });
        appBarLayout.addView(tabView);
        TabLayout tabLayout = (TabLayout) tabView;
        // The tab strip's height comes from the home_tab_height dimension resource.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dimen(appBarLayout.getContext(), R.dimen.home_tab_height), tabLayout);
        this.tabLayout = tabLayout;

        // Checked once and reused for both the app bar and the pager to choose how each child is
        // attached.
        boolean isViewGroup = rootLayout instanceof ViewGroup;
        if (isViewGroup) {
            rootLayout.addView(appBar);
        } else {
            if (!(rootLayout instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(rootLayout, " is the wrong parent"));
            }
            rootLayout.addView(appBar, null);
        }
        // The app bar is full width and wraps its content in height.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LinearLayout) appBar);

        // The pager gets the fixed id tab_view_pager, which pager adapters that tag fragment pages
        // by container id require.
        View pagerView = (View) Strings.invokeOnView(rootLayout, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getVIEW_PAGER());
        ((_ViewPager) pagerView).setId(R.id.tab_view_pager);
        if (isViewGroup) {
            rootLayout.addView(pagerView);
        } else {
            if (!(rootLayout instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(rootLayout, " is the wrong parent"));
            }
            rootLayout.addView(pagerView, null);
        }
        ViewPager pager = (ViewPager) pagerView;
        // Full size below a wrap-content app bar in a vertical layout, so the pager takes the
        // remaining height.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, pager);
        this.viewPager = pager;

        // The root is attached to the Anko context last, once the whole tree is built, and the
        // context's view is then returned.
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(root);
        } else {
            manager.addView(root, null);
        }
        return manager.getView();
    }

    /**
     * Throws the uninitialized-property error while createView has not yet set the field;
     * getViewPager and getToolbar follow the same rule.
     */
    public final TabLayout getTabLayout() {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }

        return tabLayout;
    }

    public final void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }

        return viewPager;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        return toolbar;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
