/*
 * Builds the host screen's view tree. The root is a DrawerLayout whose main content is a container
 * FrameLayout, optionally stacked above a BottomNavigationView, and whose start-side drawer is a
 * NavigationView with the account row as its header. Selections from both the bottom bar and the
 * drawer go to onNavSelected on the context's owner, and reselecting a bottom tab goes to
 * onReselectTab. createView must run before getContainer, getDrawer or getNavView, which throw
 * until then. bottomBar stays null when showBottomBar is false.
 */
package com.brinedor.zlive.screen.host;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import org.jetbrains.anko.support.v4._DrawerLayout;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.support.v4.$$Anko$Factories$SupportV4ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.design.$$Anko$Factories$DesignView;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ViewExtKt;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

public final class HostAnko implements AnkoComponent<HostScreen> {
   private BottomNavigationView bottomBar;
   /**
    * Created in the constructor, so getAccount never returns null, but its avatar and nick views
    * exist only after createView has built the header.
    */
   private final AccountEntryAnko account;
   /**
    * Fixed at construction; it picks one of the two layouts in createView and decides whether
    * bottomBar is ever set.
    */
   private final boolean showBottomBar;
   public FrameLayout container;
   public DrawerLayout drawer;
   public NavigationView navView;

   public HostAnko(boolean showBottomBar) {
      this.showBottomBar = showBottomBar;
      this.account = new AccountEntryAnko();
   }

   /**
    * Builds the row in a separate AnkoContext on the same Context and owner, with setContentView
    * false. The row is therefore not placed into ui's tree and can be handed to the NavigationView
    * as a header.
    */
   private final View createHeaderView(AnkoContext<? extends HostScreen> ui) {
      return this.account.createView(AnkoContext.Companion.create(ui.getCtx(), ui.getOwner(), false));
   }

   @Override
   public View createView(final AnkoContext<? extends HostScreen> ui) {
      View view = (View) Strings.newView(ui, 0, $$Anko$Factories$SupportV4ViewGroup.INSTANCE.getDRAWER_LAYOUT());
      _DrawerLayout drawerLayout = (_DrawerLayout) view;
      drawerLayout.setId(R.id.drawer);
      drawerLayout.setFitsSystemWindows(false);
      // With the bottom bar, the drawer's content is a vertical column with the container on top
      // and a 48-dip bar below it.
      if (this.showBottomBar) {
         View column = (View) Strings.newView(drawerLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
         _LinearLayout columnLayout = (_LinearLayout) column;
         columnLayout.setOrientation(LinearLayout.VERTICAL);
         View frame = (View) Strings.newView(columnLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
         ((_FrameLayout) frame).setId(R.id.container);
         // Checked once and reused for both children of the column.
         boolean isViewGroup = columnLayout instanceof ViewGroup;
         if (isViewGroup) {
            columnLayout.addView(frame);
         } else {
            if (!(columnLayout instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(columnLayout, " is the wrong parent"));
            }

            columnLayout.addView(frame, null);
         }

         FrameLayout containerLayout = (FrameLayout) frame;
         // Height 0 with weight 1 makes the container take whatever column height the bar leaves;
         // with 800 dip available and a 48-dip bar, the container gets 752.
         containerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
         this.container = containerLayout;
         // The bar is built with a plain constructor rather than an Anko factory, so it is added
         // to the column by hand below, after the container, which keeps it at the bottom.
         Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(columnLayout), 0);
         BottomNavigationView bottomNav = new BottomNavigationView(context);
         bottomNav.setId(R.id.bottom_bar);
         ViewExtKt.setSupportElevation(bottomNav, DimensionsKt.dip(bottomNav.getContext(), 2));
         ColorfulKt.colorful(bottomNav, HostBottomBarTint.INSTANCE);
         bottomNav.inflateMenu(R.menu.bottom_bar);
         // Returning true marks the tapped item as selected; the owner handles what the selection
         // does.
         bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
               ((HostScreen) ui.getOwner()).onNavSelected(it);
               return true;
            }
         });
         // Tapping the tab that is already selected fires only this listener, not the selection
         // listener, so onReselectTab is the single hook for that case.
         bottomNav.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public final void onNavigationItemReselected(MenuItem it) {
               ((HostScreen) ui.getOwner()).onReselectTab(it);
            }
         });
         if (isViewGroup) {
            columnLayout.addView(bottomNav);
         } else {
            if (!(columnLayout instanceof AnkoContext)) {
               throw new AnkoException(Strings.concatObjectString(columnLayout, " is the wrong parent"));
            }

            columnLayout.addView(bottomNav, null);
         }

         Strings.size(ViewGroup.LayoutParams.MATCH_PARENT, DimensionsKt.dip(columnLayout.getContext(), 48), bottomNav);
         this.bottomBar = bottomNav;
         drawerLayout.addView(column);
      } else {
         // Without the bottom bar, the container fills the whole DrawerLayout as its main content.
         View frame = (View) Strings.newView(drawerLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
         ((_FrameLayout) frame).setId(R.id.container);
         drawerLayout.addView(frame);
         FrameLayout containerLayout = (FrameLayout) frame;
         containerLayout.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         this.container = containerLayout;
      }

      View nav = (View) Strings.newView(drawerLayout, 0, $$Anko$Factories$DesignView.INSTANCE.getNAVIGATION_VIEW());
      NavigationView navigationView = (NavigationView) nav;
      navigationView.setId(R.id.drawer_nav);
      // fitsSystemWindows is off and the default insets listener is cleared, so the drawer does no
      // inset handling of its own.
      navigationView.setFitsSystemWindows(false);
      ViewCompat.setOnApplyWindowInsetsListener(navigationView, null);
      ColorfulKt.colorful(navigationView, HostNavTint.INSTANCE);
      navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
         @Override
         public final boolean onNavigationItemSelected(MenuItem it) {
            // An item with id 0 is refused: returning false leaves it unselected, and the owner is
            // not called.
            if (it.getItemId() == 0) {
               return false;
            } else {
               ((HostScreen) ui.getOwner()).onNavSelected(it);
               return true;
            }
         }
      });
      // Building the header here is what fills account.avatar and account.nick.
      navigationView.addHeaderView(this.createHeaderView(ui));
      drawerLayout.addView(nav);
      // The drawer is 240 dip wide and full height. START gravity is what makes DrawerLayout treat
      // this child as the sliding drawer rather than content, so it opens from the left in
      // left-to-right layouts.
      DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(DimensionsKt.dip(drawerLayout.getContext(), 240), ViewGroup.LayoutParams.MATCH_PARENT);
      params.gravity = GravityCompat.START;
      navigationView.setLayoutParams(params);
      this.navView = navigationView;
      // The root is attached as in AccountEntryAnko, but without the AnkoException branch.
      if (ui instanceof ViewGroup) {
         ((ViewGroup) ui).addView(view);
      } else {
         ui.addView(view, null);
      }

      this.drawer = (DrawerLayout) view;
      // Returns the view that ui reports, not the local DrawerLayout.
      return ui.getView();
   }

   public final AccountEntryAnko getAccount() {
      return this.account;
   }

   public final BottomNavigationView getBottomBar() {
      return this.bottomBar;
   }

   public final FrameLayout getContainer() {
      FrameLayout container = this.container;
      if (container != null) {
         return container;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("container");
         throw null;
      }
   }

   public final DrawerLayout getDrawer() {
      DrawerLayout drawer = this.drawer;
      if (drawer != null) {
         return drawer;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("drawer");
         throw null;
      }
   }

   public final NavigationView getNavView() {
      NavigationView navView = this.navView;
      if (navView != null) {
         return navView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("navView");
         throw null;
      }
   }

   public final void setBottomBar(BottomNavigationView bottomBar) {
      this.bottomBar = bottomBar;
   }

   public final void setContainer(FrameLayout container) {
      this.container = container;
   }

   public final void setDrawer(DrawerLayout drawer) {
      this.drawer = drawer;
   }

   public final void setNavView(NavigationView navView) {
      this.navView = navView;
   }
}
