/*
 * Builds the explore screen's view tree with Anko: a vertical root layout holding a primary
 * toolbar above a ViewPager. ExploreToolbarConfigurer adds the tab strip to that toolbar and
 * stores it back through setTabLayout. createView keeps the toolbar, pager and tab strip in public
 * fields so the owning screen can reach them after building. The tab strip is coloured only after
 * the toolbar and pager exist, and the root is attached to ui last.
 */
package com.brinedor.zlive.screen.explore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.widget.ComponentsKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;

public final class ExploreAnko implements AnkoComponent<ExploreScreen> {
   public Toolbar toolbar;
   public ViewPager viewPager;
   public TabLayout tabLayout;

   @Override
   public View createView(AnkoContext<? extends ExploreScreen> ui) {
      $$Anko$Factories$CustomViews internals = $$Anko$Factories$CustomViews.INSTANCE;
      // Creates the root vertical _LinearLayout for ui with theme 0; the children are built into
      // it first, and it is added to ui only at the end of the method.
      View view = (View) Strings.invokeOnView(ui, 0, internals.getVERTICAL_LAYOUT_FACTORY());
      _LinearLayout layout = (_LinearLayout) view;
      // The configurer gets both ui and this component so it can put the tab strip into this
      // toolbar and fill the tabLayout field.
      this.toolbar = ComponentsKt.primaryToolbar(layout, ui.getOwner(), new ExploreToolbarConfigurer(ui, this));
      View pagerView = (View) Strings.invokeOnView(layout, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getVIEW_PAGER());
      ViewPager pager = (ViewPager) pagerView;
      // A fixed id gives the pager the same identity each time the view is rebuilt.
      pager.setId(R.id.explore_view_pager);
      // attach the pager to its parent the way Anko does
      if (layout instanceof ViewGroup) {
         layout.addView(pagerView);
      } else {
         if (layout instanceof AnkoContext) {
            ((AnkoContext) layout).addView(pagerView, null);
         } else {
            throw new AnkoException(Strings.concatObjectString(layout, " is the wrong parent"));
         }
      }

      // Both sizes are -1, which is MATCH_PARENT in Android layout params, so the pager fills the
      // space left under the toolbar.
      Strings.setLayoutSize(-1, -1, pager);
      this.viewPager = pager;

      // Reads the tabLayout field after primaryToolbar has returned, so colouring depends on the
      // configurer having set it by then.
      ColorfulKt.colorful(this.tabLayout, TabLayoutColorizer.INSTANCE);
      if (ui instanceof ViewGroup) {
         ((ViewGroup) ui).addView(view);
      } else {
         ui.addView(view, null);
      }

      LinearLayout linearLayout = (LinearLayout) view;
      // Returns ui's own view rather than the local root layout.
      return ui.getView();
   }

   public final Toolbar getToolbar() {
      return this.toolbar;
   }

   public final void setToolbar(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   public final ViewPager getViewPager() {
      return this.viewPager;
   }

   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
   }

   public final TabLayout getTabLayout() {
      return this.tabLayout;
   }

   public final void setTabLayout(TabLayout tabLayout) {
      this.tabLayout = tabLayout;
   }
}
