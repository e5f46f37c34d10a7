/*
 * Shows the history tab as a list of rooms built on RoomListFragment, with HistoryAnko supplying
 * the layout and HistoryPresenter loading and deleting entries. Tapping a room hands it to the
 * host screen for navigation. Swiping a room asks the presenter to delete it and removes it from
 * the local list at once, and a toast follows when the deletion succeeds. The anko toolbar becomes
 * the activity's action bar when the view is created and again each time the tab is shown.
 */
package com.brinedor.zlive.screen.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function3;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.ZActivity;
import com.brinedor.zlive.screen.host.HostTab;
import com.brinedor.zlive.screen.roomlist.RoomListFragment;
import com.brinedor.zlive.screen.roomlist.RoomListScreen;
import com.brinedor.zlive.widget.item.RoomItemBinder;

import kotlin.Unit;

import org.jetbrains.anko.AnkoContext;

public final class HistoryFragment extends RoomListFragment<HistoryScreen, HistoryPresenter> implements
    HistoryScreen, HostTab {
    public static final HistoryFragment.Companion Companion = new HistoryFragment.Companion((DefaultConstructorMarker)null);
    private final String tabName;
    private final int tabTitleRes;
    /**
     * onViewCreated and onHiddenChanged install this instance's toolbar, so createView must have
     * run on it first.
     */
    private final HistoryAnko anko;
    private Toolbar supportToolbar;
    /**
     * Built once in the constructor and attached to the list in setupRecyclerView.
     */
    private final ItemTouchHelper itemTouchHelper;
    /**
     * Holds the same string the constructor stores in tabName, readable without an instance.
     */
    public static final String TAB_NAME = "history-tab";

    public Toolbar getSupportToolbar() {
        return this.supportToolbar;
    }

    public void setSupportToolbar(Toolbar supportToolbar) {
        this.supportToolbar = supportToolbar;
    }



    public boolean canShowToolbar() {
        return true;
    }

    public boolean isHostTab() {
        return true;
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

    public boolean showAsUp() {
        return false;
    }

    public void onReSelected() {
        HostTab.DefaultImpls.onReSelected(this);
    }

    /**
     * The view comes from HistoryAnko through an Anko context for this fragment; the context
     * parameter is not used.
     */
    public View createView(Context context) {
        AnkoContext ankoContext = ViewExtKt.ankoCtx(this);
        return this.anko.createView(ankoContext);
    }

    public void registerBinder(MultiTypeAdapter registry) {
        // RoomItemBinder draws each room, and its click callback passes the tapped view, the room
        // and the no-preview flag straight to the host screen.
        registry.register(Room.class, new RoomItemBinder(8, new Function3<View, Room, Boolean, Unit>() {
            @Override
            public Unit invoke(View view, Room room, Boolean noPreview) {
                HistoryFragment.this.getHostScreen().navToRoom(view, room, noPreview);
                return Unit.INSTANCE;
            }
        }));
    }

    public void onDeleteSuccess(Room room) {
        // Duration 0 is Toast.LENGTH_SHORT; the room was already removed from the list when it was
        // swiped.
        Toast.makeText(this.getAct(), com.brinedor.zlive.R.string.msg_delete_success, 0).show();
    }

    public void refresh() {
        ((HistoryPresenter)this.getPresenter()).refresh();
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Runs the base setup first, then attaches swipe-to-delete to the list that setup
        // configured.
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void onDataChanged(int start, int count) {
        RoomListScreen.DefaultImpls.onDataChanged(this, start, count);
    }

    public HistoryFragment() {
        this.tabName = "history-tab";
        this.tabTitleRes = com.brinedor.zlive.R.string.title_tab_history;
        this.anko = new HistoryAnko();
        // swiping an item left or right deletes it from the history
        this.itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 12) {
            // Swipe flags 12 are ItemTouchHelper.LEFT (4) plus RIGHT (8), and drag flags 0 turn
            // dragging off, so onMove never reorders.
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                Object item = HistoryFragment.this.getItems().get(position);
                if (item instanceof Room) {
                    ((HistoryPresenter)HistoryFragment.this.getPresenter()).delete((Room)item);
                    // The item leaves the local list right after the delete request is sent,
                    // without waiting for its result. Removing it before notifyItemRemoved keeps
                    // the adapter's count matching the list. Items that are not a Room are
                    // skipped.
                    HistoryFragment.this.getItems().remove(position);
                    HistoryFragment.this.getAdapter().notifyItemRemoved(position);
                }

            }

            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
        });
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Only a ZActivity gets the toolbar; any other activity, or none when detached, leaves the
        // action bar unchanged.
        AppCompatActivity compatActivity = activity instanceof ZActivity ? (ZActivity)activity : null;
        if (compatActivity != null) {
            compatActivity.setSupportActionBar(this.anko.getToolbar());
        }

    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the toolbar each time the tab becomes visible, so the action bar shows this
        // screen's toolbar again; hiding changes nothing.
        if (!hidden) {
            FragmentActivity activity = getActivity();
            AppCompatActivity compatActivity = activity instanceof ZActivity ? (ZActivity)activity : null;
            if (compatActivity != null) {
                compatActivity.setSupportActionBar(this.anko.getToolbar());
            }
        }

    }

    /**
     * Has no members and serves only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
