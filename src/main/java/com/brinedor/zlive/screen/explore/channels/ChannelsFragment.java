/*
 * Shows a grid of channels, either as a top-level host tab or, when built with a site argument, as
 * a page pushed for that one site. isHostTab picks the mode from whether the arguments bundle
 * holds ARG_SITE. That mode sets the toolbar title and the up arrow, and decides whether the
 * fragment installs its toolbar as the action bar when its view is created and when it is shown
 * again. Tapping a channel builds a RoomsFragment from the injected site and that channel and
 * pushes it onto the host screen. Companion.make writes ARG_SITE only for a non-null site.
 */
package com.brinedor.zlive.screen.explore.channels;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.host.HostTab;
import com.brinedor.zlive.screen.list.ListScreen;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.widget.SpaceItemDecoration;
import com.brinedor.zlive.widget.item.ChannelItemBinder;

import kotlin.Unit;

public final class ChannelsFragment
    extends MvpListFragment<Channel, ChannelsScreen, ChannelsPresenter>
    implements ChannelsScreen, HasToolbar, HostTab {

  /**
   * Filled by ChannelsFragment_MembersInjector from ChannelsFragmentModule.provideSite, so it is
   * null in host-tab mode; it feeds the toolbar title and each RoomsFragment made on click.
   */
  public Site site;
  public static final String ARG_SITE = "site";
  public static final String TAB_NAME = "channels-tab";

  /**
   * Built through the marker constructor, which ignores its argument.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Toolbar handed in through setSupportToolbar and given back through getSupportToolbar for the
   * HasToolbar contract.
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
    // The up arrow shows only on a site page, never on the host tab.
    return !isHostTab();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only the host tab makes its toolbar the action bar of getAct(); a pushed site page leaves
    // the action bar alone.
    if (isHostTab()) {
      getAct().setSupportActionBar(getSupportToolbar());
    }
  }

  @Override
  public String getTabName() {
    return TAB_NAME;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the tab becomes visible again, its toolbar is set as the action bar once more, so the
    // action bar follows the visible host tab; hiding and site pages do nothing.
    if (hidden || !isHostTab()) {
      return;
    }
    getAct().setSupportActionBar(getSupportToolbar());
  }

  @Override
  public int getTabTitleRes() {
    return R.string.title_tab_channels;
  }

  @Override
  public boolean isHostTab() {
    Bundle arguments = getArguments();
    // Null arguments or a bundle without ARG_SITE both mean host tab; make(null) gives an empty
    // bundle and so also yields a host tab.
    return arguments == null
        || !arguments.containsKey(ARG_SITE);
  }

  @Override
  public void onReSelected() {
    HostTab.DefaultImpls.onReSelected(this);
  }

  @Override
  public void onCreateToolbar(Toolbar toolbar) {
    if (isHostTab()) {
      HostTab.DefaultImpls.onCreateToolbar(this, toolbar);
    } else {
      Site site = this.site;
      // The title is the site's name, or null when no site was injected.
      toolbar.setTitle(site != null ? site.getName() : null);
    }
  }

  @Override
  public RecyclerView.LayoutManager provideLayoutManager() {
    // Four columns on a tablet, three otherwise; each channel fills one cell because getSpanSize
    // returns 1.
    int spanCount = isTablet() ? 4 : 3;
    return new GridLayoutManager(getContext(), spanCount);
  }

  @Override
  public void setupRecyclerView(RecyclerView rv) {
    ListScreen.DefaultImpls.setupRecyclerView(this, rv);
    // spacing of 4dp, remaining arguments left at their defaults
    rv.addItemDecoration(new SpaceItemDecoration(dip(4)));
    // With clipping off, children can draw into the 4dp padding from resetPadding instead of being
    // cut off at its edge.
    rv.setClipChildren(false);
    rv.setClipToPadding(false);
  }

  @Override
  public void registerBinder(MultiTypeAdapter binderRegistry) {
    Function2<View, Channel, Unit> onChannelClick =
        new Function2<View, Channel, Unit>() {
          @Override
          public Unit invoke(View view, Channel channel) {
            // Uses the fragment's site field, so a tap on the host tab passes a null site to
            // RoomsFragment.Companion.make.
            RoomsFragment f = RoomsFragment.Companion.make(site, channel);
            getHostScreen().pushFragment(f);
            // A Kotlin Function2 must return Unit, so the click handler returns the shared
            // instance.
            return Unit.INSTANCE;
          }
        };
    binderRegistry.register(Channel.class, new ChannelItemBinder(onChannelClick));
  }

  @Override
  public void resetPadding(RecyclerView rv) {
    // The same 4dp goes on all four sides, matching the item spacing added in setupRecyclerView.
    int pad = dip(4);
    rv.setPadding(pad, pad, pad, pad);
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Public constructor used by the static Companion field; the marker is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
    }

    public final ChannelsFragment make(Site site) {
      Bundle args = new Bundle();
      // With a null site the bundle stays empty, so the new fragment reports itself as a host tab.
      if (site != null) {
        args.putParcelable(ARG_SITE, site);
      }

      ChannelsFragment f = new ChannelsFragment();
      f.setArguments(args);
      return f;
    }
  }
}
