/*
 * Builds the home screen's view tree with Anko: a vertical root holding an appbar and then a
 * ViewPager. The appbar holds the primary toolbar and a frame row that layers a scrollable
 * TabLayout, a channel icon and a showMore button. createView must run before the getters, because
 * it fills the tabLayout, toolbar and viewPager fields that the owning HomeScreen reads back.
 * Colours come from the Colorful callbacks passed to ColorfulKt.colorful. A click on showMore
 * reaches HomeScreen.showOptions through ShowOptionsReference, wrapped in OnClickListenerAdapter.
 */
package com.brinedor.zlive.screen.home;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.support.v4._ViewPager;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.design._TabLayout;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.ComponentsKt;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

public final class HomeAnko implements AnkoComponent<HomeScreen> {
   /**
    * These three view fields are set in createView or by their setters. Each getter throws an
    * uninitialized-property exception while its field is still null.
    */
   public TabLayout tabLayout;

   public Toolbar toolbar;

   public ViewPager viewPager;

   @Override
   public View createView(AnkoContext<? extends HomeScreen> manager) {
      // The root is a vertical linear layout, so its children stack top to bottom in the order
      // they are added: the appbar first, then the pager.
      View rootView = (View) Strings.buildView(manager, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
      _LinearLayout homePageRoot = (_LinearLayout) rootView;

      View appbarView = (View) Strings.buildView(homePageRoot, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
      _LinearLayout appbar = (_LinearLayout) appbarView;
      // Elevation and the primary background go on the appbar, so the toolbar and the tab row
      // share one raised, coloured strip.
      ViewExtKt.setSupportElevation(appbar, ViewExtKt.getTOOLBAR_ELEVATION());
      ColorfulKt.colorful(appbar, PrimaryBackgroundSetter.INSTANCE);

      // ToolbarColorizer makes the toolbar background transparent, so the appbar's primary
      // background from the line above shows through it.
      Toolbar toolbar = ComponentsKt.primaryToolbar(appbar, manager.getOwner(), ToolbarColorizer.INSTANCE);
      // The toolbar spans the full width.
      Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(appbar.getContext(), 48), toolbar);
      this.toolbar = toolbar;

      // tabLayoutHeight sets the tab row height, both end margins, the icon height and the
      // showMore square, so changing home_tab_height resizes all of them together.
      int tabLayoutHeight = O000000o.dimen(appbar.getContext(), R.dimen.home_tab_height);

      // A FrameLayout lets the tabs, the icon and the button overlap in one row, and later
      // children draw above earlier ones.
      View layoutView = (View) Strings.buildView(appbar, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
      _FrameLayout layout = (_FrameLayout) layoutView;
      View tabLayoutView = (View) Strings.buildView(layout, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getTAB_LAYOUT());
      _TabLayout tabLayoutWidget = (_TabLayout) tabLayoutView;

      // Extra tabs scroll sideways instead of being squeezed.
      tabLayoutWidget.setTabMode(TabLayout.MODE_SCROLLABLE);
      // The transparent background keeps the appbar colour behind the tabs; TabLayoutColorSetter
      // then changes only the text and indicator colours.
      tabLayoutWidget.setBackgroundColor(Color.TRANSPARENT);
      ColorfulKt.colorful(tabLayoutWidget, TabLayoutColorSetter.INSTANCE);
      if (layout instanceof ViewGroup) {
         layout.addView(tabLayoutView);
      } else {
         if (!(layout instanceof AnkoContext)) {
            throw new AnkoException(Strings.concat(layout, " is the wrong parent"));
         }
         layout.addView(tabLayoutView, null);
      }

      TabLayout tabLayout = (TabLayout) tabLayoutView;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabLayoutHeight);
      // The end margin stops the tabs short of the showMore square. With a tab height of 40 and 7
      // from O000000o.dip, the margin is 40 - 7 = 33, so the tabs' last 7 lie under the 40-wide
      // button.
      params.setMarginEnd(tabLayoutHeight - O000000o.dip(layout.getContext(), 7.0F));
      tabLayout.setLayoutParams(params);

      this.tabLayout = tabLayout;

      View channelAddView = (View) Strings.buildView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
      ImageView channelAdd = (ImageView) channelAddView;
      ColorfulKt.colorful(channelAdd, ImageViewTintSetter.INSTANCE);

      channelAdd.setImageResource(R.drawable.custom_channels_mask);
      layout.addView(channelAddView);
      // The icon is inset by 8 at the top and 8 at the bottom. A row height of 40 gives 40 - 2 × 8
      // = 24, and centring it vertically leaves 8 above and 8 below.
      int channelAddHeight = tabLayoutHeight - O000000o.dip(layout.getContext(), 8) * 2;
      FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, channelAddHeight);
      // With the tabs' end margin, the icon sits just before the showMore button.
      params2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
      params2.setMarginEnd(tabLayoutHeight - O000000o.dip(layout.getContext(), 7));
      channelAdd.setLayoutParams(params2);

      View showMoreView = (View) Strings.buildView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_BUTTON());
      ImageButton showMore = (ImageButton) showMoreView;
      showMore.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The borderless selectable background gives touch feedback without drawing a box behind the
      // icon.
      showMore.setBackgroundResource(ContextExtKt.attrRes(showMore.getContext(), R.attr.selectableItemBackgroundBorderless));
      ColorfulKt.colorful(showMore, ImageButtonTintSetter.INSTANCE);
      // The owning HomeScreen is bound as the receiver here, so every click calls showOptions on
      // that screen with the clicked view.
      ShowOptionsReference showOptions = new ShowOptionsReference(manager.getOwner());
      showMore.setOnClickListener(new OnClickListenerAdapter(showOptions));

      // Equal padding of 6 on all four sides shrinks the image inside the square button.
      int showMorePadding = O000000o.dip(showMore.getContext(), 6);
      showMore.setPadding(showMorePadding, showMorePadding, showMorePadding, showMorePadding);
      showMore.setImageResource(R.drawable.ic_custom_channels);
      layout.addView(showMoreView);

      FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(tabLayoutHeight, tabLayoutHeight);
      // The button is a tabLayoutHeight square at the row's end.
      params3.gravity = Gravity.END;
      showMore.setLayoutParams(params3);

      appbar.addView(layoutView);
      LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The negative top margin pulls the tab row up by 4 into the space above it.
      params4.topMargin = O000000o.dip(appbar.getContext(), -4);
      layoutView.setLayoutParams(params4);

      boolean rootIsViewGroup = homePageRoot instanceof ViewGroup;
      if (rootIsViewGroup) {
         homePageRoot.addView(appbarView);
      } else {
         if (!(homePageRoot instanceof AnkoContext)) {
            throw new AnkoException(Strings.concat(homePageRoot, " is the wrong parent"));
         }
         homePageRoot.addView(appbarView, null);
      }
      // MATCH_PARENT by WRAP_CONTENT lets the appbar take the full width and only the height its
      // children need.
      Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, appbar);

      View pagerView = (View) Strings.buildView(homePageRoot, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getVIEW_PAGER());
      ((_ViewPager) pagerView).setId(R.id.live_view_pager);
      if (rootIsViewGroup) {
         homePageRoot.addView(pagerView);
      } else {
         if (!(homePageRoot instanceof AnkoContext)) {
            throw new AnkoException(Strings.concat(homePageRoot, " is the wrong parent"));
         }
         homePageRoot.addView(pagerView, null);
      }
      this.viewPager = (ViewPager) pagerView;

      if (manager instanceof ViewGroup) {
         ((ViewGroup) manager).addView(rootView);
      } else {
         manager.addView(rootView, null);
      }
      // Returns the view that manager holds after rootView was added, not rootView itself.
      return manager.getView();
   }

   /**
    * Throws when neither createView nor setTabLayout has stored a view. The throw null after the
    * Intrinsics call is never reached, because that call always throws.
    */
   public final TabLayout getTabLayout() {
      TabLayout tabLayout = this.tabLayout;
      if (tabLayout == null) {
          Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
          throw null;
      }
       return tabLayout;
   }

   public final Toolbar getToolbar() {
      Toolbar toolbar = this.toolbar;
      if (toolbar == null) {
          Intrinsics.throwUninitializedPropertyAccessException("toolbar");
          throw null;
      }
       return toolbar;
   }

   public final ViewPager getViewPager() {
      ViewPager viewPager = this.viewPager;
      if (viewPager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewPager");
          throw null;
      }
       return viewPager;
   }

   /**
    * The setters replace the stored reference without touching the layout, and storing null makes
    * the matching getter throw again.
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
