/*
 * Host tab listing the sites, with a presenter that loads them through the list base class. The
 * toolbar handed in through setSupportToolbar becomes the activity's action bar when the view is
 * created and again each time the tab is shown. This way the visible host tab holds the action
 * bar. The HostTab defaults are reached through DefaultImpls, and site items get the host screen
 * for navigation.
 */
package com.brinedor.zlive.screen.explore.sites;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import me.drakeet.multitype.MultiTypeAdapter;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.host.HostTab;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.widget.item.SiteItemBinder;

/**
 * Host tab listing the sites; a click on a site opens its rooms (SiteItemBinder).
 */
public final class SitesFragment
    extends MvpListFragment<Site, SitesScreen, SitesPresenter>
    implements SitesScreen, HasToolbar, HostTab {

  /**
   * Returned by getTabName as this tab's identifier.
   */
  public static final String TAB_NAME = "sites-tab";

  /**
   * Null until setSupportToolbar is called; onViewCreated and onHiddenChanged pass whatever is
   * held here.
   */
  private Toolbar supportToolbar;

  @Override
  public Toolbar getSupportToolbar() {
    return supportToolbar;
  }

  @Override
  public void setSupportToolbar(Toolbar toolbar) {
    this.supportToolbar = toolbar;
  }

  @Override
  public boolean canShowToolbar() {
    return true;
  }

  @Override
  public boolean showAsUp() {
    // A top-level tab shows no up arrow.
    return false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // As a host tab the fragment owns the activity's action bar.
    getAct().setSupportActionBar(getSupportToolbar());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding does nothing; only becoming visible takes the action bar back.
    if (hidden) {
      return;
    }
    getAct().setSupportActionBar(getSupportToolbar());
  }

  @Override
  public String getTabName() {
    return TAB_NAME;
  }

  @Override
  public int getTabTitleRes() {
    return R.string.title_tab_sites;
  }

  @Override
  public boolean isHostTab() {
    return true;
  }

  @Override
  public void onReSelected() {
    // HostTab's default bodies live in DefaultImpls, which Java implementers must call explicitly.
    HostTab.DefaultImpls.onReSelected(this);
  }

  @Override
  public void onCreateToolbar(Toolbar toolbar) {
    HostTab.DefaultImpls.onCreateToolbar(this, toolbar);
  }

  @Override
  public void registerBinder(MultiTypeAdapter binderRegistry) {
    // One binder for all Site items, given the host screen so that a click can navigate.
    binderRegistry.register(Site.class, new SiteItemBinder(getHostScreen()));
  }
}
