/*
 * Shows the user's followed rooms as one list tab, grouped into a live section and an offline
 * section, each headed by a label. The presenter delivers rooms through onRefresh and
 * onMoreLoaded, and both rebuild the adapter items from the accumulated rooms list, which only
 * onRefresh empties. The view comes from SingleFollowAnko, whose toolbar becomes the activity's
 * action bar once the view exists. registerBinder maps each item type to a binder, and clicks on
 * rooms go to the host screen's navToRoom.
 */
package com.brinedor.zlive.screen.follow.single;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function3;
import me.drakeet.multitype.MultiTypeAdapter;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.data.model.Label;
import com.brinedor.zlive.data.model.OfflineRoom;
import com.brinedor.zlive.data.model.OnlineRoom;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.Scrollable;
import com.brinedor.zlive.screen.ZActivity;
import com.brinedor.zlive.screen.host.HostTab;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.widget.item.LabelItemBinder;
import com.brinedor.zlive.widget.item.OfflineFollowItemBinder;
import com.brinedor.zlive.widget.item.OnlineFollowItemBinder;
import com.brinedor.zlive.widget.item.SyncIndicator;
import com.brinedor.zlive.widget.item.SyncIndicatorItemBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class SingleFollowFragment extends MvpListFragment<Room, SingleFollowScreen, SingleFollowPresenter> implements SingleFollowScreen, HostTab, Scrollable {
  private final String tabName;
  private final int tabTitleRes;
  /**
   * Builds this tab's view and also holds the toolbar it creates.
   */
  private final SingleFollowAnko anko;

  public SingleFollowFragment() {
    this.tabName = "follow-tab";
    this.tabTitleRes = R.string.title_tab_follow;
    this.anko = new SingleFollowAnko();
  }

  /**
   * Every room received since the last refresh; the list items are derived from it, so it must
   * hold every room to be shown.
   */
  private final ArrayList<Room> rooms;

  /**
   * Appends the rooms, then re-derives the sectioned items from the whole list, so callers must
   * clear the items first or entries repeat. Example: rooms [A live, B offline, C live] give
   * Label(online), A, C, Label(offline), B, and order within a section follows arrival order.
   */
  private final void addRooms(List<Room> rooms) {
    this.rooms.addAll(rooms);

    boolean onlines;
    ArrayList<Room> allRooms = this.rooms;
    l1: {
      // Any-match check: onlines turns true at the first live room; an empty list skips the loop
      // and ends false, so no online label is added.
      if (!(allRooms instanceof Collection) || !allRooms.isEmpty()) {
        for (Object element : allRooms) {

          if (((Room) element).isLive()) {
            onlines = true;
            break l1;
          }
        }
      }
      onlines = false;
    }
    if (onlines) {
      getItems().add(new Label(getString(R.string.label_online_follow)));
    }

    ArrayList<Room> source = this.rooms;
    Iterable filterSource = (Iterable) source;
    Collection filtered = (Collection) (new ArrayList());

    Room room;
    for (Iterator iterator = filterSource.iterator(); iterator.hasNext(); ) {
      room = (Room) iterator.next();
      if (((Room) room).isLive()) {
        filtered.add(room);
      }
    }

    Iterable selected = (Iterable) filtered;

    for (Object element : selected) {
      Room it = (Room) element;
      // Each live room is wrapped in OnlineRoom so the adapter picks the online binder for it.
      getItems().add(new OnlineRoom(it));
    }

    boolean offlines;
    allRooms = this.rooms;
    l3: {
      if (!(allRooms instanceof Collection) || !allRooms.isEmpty()) {
        for (Object element : allRooms) {

          // Mirror check: offlines is false when the list is empty or every room is live.
          if (!((Room) element).isLive()) {
            offlines = true;
            break l3;
          }
        }
      }
      offlines = false;
    }
    if (offlines) {
      getItems().add(new Label(getString(R.string.label_offline_follow)));
    }

    source = this.rooms;
    filterSource = (Iterable) source;
    filtered = (Collection) (new ArrayList());

    for (Iterator iterator = filterSource.iterator(); iterator.hasNext(); ) {
      room = (Room) iterator.next();
      if (!((Room) room).isLive()) {
        filtered.add(room);
      }
    }

    selected = (Iterable) filtered;

    for (Object element : selected) {
      Room it = (Room) element;
      // Each offline room is wrapped in OfflineRoom so the adapter picks the offline binder.
      getItems().add(new OfflineRoom(it));
    }
  }

  private Toolbar supportToolbar;

  public View createView(Context context2) {
    // The view is built with an Anko context made from this fragment.
    return this.anko.createView(ViewExtKt.ankoCtx(this));
  }

  public Toolbar getSupportToolbar() {
    return this.supportToolbar;
  }

  public String getTabName() {
    return this.tabName;
  }

  public int getTabTitleRes() {
    return this.tabTitleRes;
  }

  public void onCreateToolbar(Toolbar toolbar) {
    HostTab.DefaultImpls.onCreateToolbar(this, toolbar);
  }

  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the tab becomes visible, the support toolbar is set again as the action bar, so the
    // action bar follows the visible tab.
    if (!hidden) {
      FragmentActivity activity = getActivity();
      // Only a ZActivity host gets its action bar set; any other activity becomes null here and is
      // skipped.
      AppCompatActivity act = (ZActivity) (!(activity instanceof ZActivity) ? null : activity);
      if (act != null) {
        act.setSupportActionBar(getSupportToolbar());
      }
    }
  }

  /**
   * Clears the items but keeps this.rooms, so the new page joins the earlier rooms and the whole
   * list is regrouped. Example: earlier [A live] plus new [B offline] gives Label(online), A,
   * Label(offline), B.
   */
  public void onMoreLoaded(List rooms) {
    clearItems();
    addRooms(rooms);
    // A full notify is used because every item was rebuilt.
    getAdapter().notifyDataSetChanged();
    setLoading(false);
  }

  public void onReSelected() {
    HostTab.DefaultImpls.onReSelected(this);
  }

  /**
   * Unlike onMoreLoaded, this drops all earlier rooms before adding the new ones.
   */
  public void onRefresh(List rooms) {
    clearItems();
    this.rooms.clear();
    addRooms(rooms);
    getAdapter().notifyDataSetChanged();
    // Items are empty only when there are no rooms, because any room brings both a label and an
    // entry.
    if (getItems().isEmpty()) {
      Strings.showToast(this, R.string.toast_no_follow, 0);
    }
    setLoading(false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = getActivity();
    AppCompatActivity act = (ZActivity) (!(activity instanceof ZActivity) ? null : activity);
    if (act != null) {
      // The anko toolbar exists here because createView has already run; reading it earlier would
      // throw.
      act.setSupportActionBar(this.anko.getToolbar());
    }
  }

  public void refresh() {
    ((SingleFollowPresenter) getPresenter()).refresh();
  }

  /**
   * Both room types share one click action: the item is cast to Room and passed with the clicked
   * view and the Boolean third argument to the host screen's navToRoom.
   */
  public void registerBinder(MultiTypeAdapter registry) {
    registry.register(Label.class, new LabelItemBinder());
    registry.register(OnlineRoom.class, new OnlineFollowItemBinder((Function3) (view, item, tv) -> {
      getHostScreen().navToRoom((View) view, (Room) item, (Boolean) tv);
      return Unit.INSTANCE;
    }));
    registry.register(OfflineRoom.class, new OfflineFollowItemBinder((Function3) (view, item, tv) -> {
      getHostScreen().navToRoom((View) view, (Room) item, (Boolean) tv);
      return Unit.INSTANCE;
    }));
    registry.register(SyncIndicator.class, new SyncIndicatorItemBinder());
  }

  public void setSupportToolbar(Toolbar toolbar) {
    this.supportToolbar = toolbar;
  }

  /**
   * Tab flags: the toolbar is shown, the fragment is a host tab, and no up arrow is used.
   */
  public boolean canShowToolbar() {
    return true;
  }

  @Override
  public boolean isHostTab() {
    return true;
  }

  @Override
  public boolean showAsUp() {
    return false;
  }

  {
    // The instance initializer runs before the constructor body, so rooms exists before anything
    // can call addRooms.
    this.rooms = new ArrayList();
  }
}
