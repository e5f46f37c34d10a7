/*
 * Declares the contract a top-level tab screen keeps on top of HasToolbar. Its fallback behavior
 * lives as static methods in DefaultImpls, which take the implementing tab as their first
 * argument. By default a tab counts as a host tab, shows no up arrow, may show its toolbar and
 * ignores refresh state. The default toolbar setup adds a centered, tinted title, and reselecting
 * scrolls to the top only for Scrollable tabs.
 */
package com.brinedor.zlive.screen.host;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.Scrollable;

import dagger.android.O000000o;

import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.AnkoContext;

public interface HostTab extends HasToolbar {

    int getTabTitleRes();

    String getTabName();

    boolean isHostTab();

    @Override
    void onCreateToolbar(Toolbar toolbar);

    @Override
    boolean showAsUp();

    void onReSelected();

    final class DefaultImpls {

        public static boolean isHostTab(HostTab instance) {
            return true;
        }

        public static void onCreateToolbar(HostTab instance, Toolbar toolbar) {
            ViewManager manager = AnkoContext.Companion.createDelegate(toolbar);
            View view = (View) Strings.invokeOnView(manager, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView titleView = (TextView) view;
            O000000o.setTextAppearance(titleView, R.style.Text_Toolbar_Title);
            titleView.setText(instance.getTabTitleRes());
            // Set after the text appearance so that the 18sp size overrides any size the style
            // carries.
            titleView.setTextSize(18.0f);
            ColorfulKt.colorful(titleView, TitleColorizer.INSTANCE);
            // centered in the toolbar
            titleView.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The title is attached through ViewGroup.addView when the delegate is a real view
            // group; otherwise the ViewManager call gets null params, since the view already
            // carries its own.
            if (manager instanceof ViewGroup) {
                ((ViewGroup) manager).addView(view);
            } else {
                manager.addView(view, null);
            }
        }

        public static boolean showAsUp(HostTab instance) {
            return false;
        }

        public static boolean canShowToolbar(HostTab instance) {
            return true;
        }

        public static void onRefreshing(HostTab instance, boolean refreshing) {
        }

        public static void onReSelected(HostTab instance) {
            // A tab that is not Scrollable does nothing when it is reselected.
            if (instance instanceof Scrollable) {
                ((Scrollable) instance).smoothScrollToTop();
            }
        }
    }
}
