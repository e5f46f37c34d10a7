/*
 * Kotlin one-argument lambda that fills the explore toolbar when ExploreAnko builds it. It sets
 * the toolbar's elevation, builds a fixed-mode tab strip styled with Tab_Explore, centres the
 * strip in the toolbar at toolbar height, and then hands it to ExploreAnko via setTabLayout. The
 * ui field is stored, but only the anko field is read.
 */
package com.brinedor.zlive.screen.explore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.Strings;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.R;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TabLayout;
import com.brinedor.zlive.ext.ViewExtKt;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;

final class ExploreToolbarConfigurer extends Lambda implements Function1 {
   final AnkoContext ui;
   final ExploreAnko anko;

   @Override
   public Object invoke(Object toolbar) {
      this.invoke((Toolbar) toolbar);
      return Unit.INSTANCE;
   }

   public final void invoke(Toolbar toolbar) {
      // The elevation is set on the toolbar before the tabs are added.
      ViewExtKt.setSupportElevation(toolbar, ViewExtKt.getTOOLBAR_ELEVATION());
      ExploreAnko component = this.anko;
      $$Anko$Factories$DesignViewGroup factories = $$Anko$Factories$DesignViewGroup.INSTANCE;
      // Passes the Tab_Explore style where ExploreAnko's root call passes 0, so the strip is built
      // under that style.
      View view = (View) Strings.invokeOnView(toolbar, R.style.Tab_Explore, $$Anko$Factories$DesignViewGroup.INSTANCE.getTAB_LAYOUT());
      _TabLayout tabs = (_TabLayout) view;
      // The tabs share the width instead of scrolling.
      tabs.setTabMode(TabLayout.MODE_FIXED);
      // 128 is a dp value that dip turns into pixels using the tabs' own context.
      tabs.setMinimumWidth(O000000o.dip(tabs.getContext(), 128.0F));
      // The strip is wrap-content wide and toolbar-high, and centred.
      tabs.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewExtKt.getTOOLBAR_HEIGHT(), Gravity.CENTER));
      // The toolbar is a ViewGroup, so the strip is added directly; the AnkoContext branch and the
      // exception mirror Anko's generic parent handling.
      if (toolbar instanceof ViewGroup) {
         toolbar.addView(view);
      } else {
         if (!(toolbar instanceof AnkoContext)) {
            throw new AnkoException(Strings.concatObjectString(toolbar, " is the wrong parent"));
         }

         ((AnkoContext) toolbar).addView(view, null);
      }

      // Stores the strip in the component so createView can colour it after the toolbar is built.
      component.setTabLayout((TabLayout) view);
   }

   ExploreToolbarConfigurer(AnkoContext ui, ExploreAnko anko) {
      // Arity 1 matches the single Toolbar argument.
      super(1);
      this.ui = ui;
      this.anko = anko;
   }
}
