/*
 * Shows the blocked-room list in a RecyclerView under a toolbar with an up button, and lets the
 * user swipe a row left or right to remove it. A swipe on a Room row calls the presenter's delete,
 * then drops the row from the item list and notifies the adapter at once, without waiting for the
 * delete to finish. onDeleteSuccess later shows a toast. Clicking a row is passed to the host
 * screen's navToRoom, and swiping only works once setupRecyclerView has attached the touch helper.
 */
package com.brinedor.zlive.screen.blocked.room;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import me.drakeet.multitype.MultiTypeAdapter;
import com.brinedor.zlive.R;
import kotlin.jvm.functions.Function3;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.roomlist.RoomListFragment;
import com.brinedor.zlive.screen.roomlist.RoomListScreen;
import com.brinedor.zlive.widget.item.RoomItemBinder;

import kotlin.Unit;

public final class BlockedRoomFragment extends RoomListFragment<BlockedRoomScreen, BlockedRoomPresenter>
        implements BlockedRoomScreen, HasToolbar {
    /**
     * Holds whatever setSupportToolbar was last given and stays null until then.
     */
    private Toolbar supportToolbar;
    /**
     * Drag flags are 0, so rows can't be reordered; only horizontal swipes in either direction
     * reach onSwiped.
     */
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The position is read before the list changes, and it indexes both getItems and the
            // adapter.
            int position = viewHolder.getAdapterPosition();
            final Object item = getItems().get(position);
            if (item instanceof Room) {
                final Room room = (Room) item;
                // The delete runs asynchronously in the presenter, so the row is removed below
                // without waiting for its result.
                getPresenter().delete(room);
                // The list entry is removed before the adapter is notified, so the adapter sees a
                // list that already matches the removal.
                getItems().remove(position);
                getAdapter().notifyItemRemoved(position);
            } else {
                // Non-room items are kept; notifying a change redraws the swiped row so it returns
                // to its place instead of staying swiped away.
                getAdapter().notifyItemChanged(position);
            }
        }
    });


    @Override
    public Toolbar getSupportToolbar() {
        return this.supportToolbar;
    }

    @Override
    public void onCreateToolbar(Toolbar actionBar) {
        // The title comes from a string resource read through the host activity.
        actionBar.setTitle(getAct().getString(R.string.title_blocked_rooms));
    }

    @Override
    public void onDataChanged(int startPosition, int count) {
        // Uses RoomListScreen's shared default for data-change updates.
        RoomListScreen.DefaultImpls.onDataChanged(this, startPosition, count);
    }

    @Override
    public void onDeleteSuccess(Room it) {
        Toast.makeText(this.getAct(), R.string.msg_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean canShowToolbar() {
        return true;
    }

    @Override
    public boolean showAsUp() {
        return true;
    }

    @Override
    public void registerBinder(MultiTypeAdapter registry) {
        // Opens the clicked room through the host screen
        final class OnRoomClick extends Lambda implements Function3 {
            OnRoomClick() {
                super(3);
            }

            @Override
            public Object invoke(Object view, Object room, Object aBoolean) {
                // Unboxes the generic arguments into the typed overload and returns Unit, as
                // Function3 requires.
                invoke((View) view, (Room) room, ((Boolean) aBoolean).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(View view, Room room, boolean aBoolean) {
                getHostScreen().navToRoom(view, room, aBoolean);
            }
        }
        // Each click on a Room row thus forwards its view, the room and the flag to the host
        // screen.
        registry.register(Room.class, new RoomItemBinder(8, new OnRoomClick()));
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Without this call no swipe gestures are detected on the list.
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void setSupportToolbar(Toolbar supportToolbar) {
        this.supportToolbar = supportToolbar;
    }
}
