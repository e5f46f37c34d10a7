/*
 * Shows the blocked channels in a grid, where tapping a channel opens its rooms and swiping one
 * sideways unblocks it. List loading comes from the MvpListFragment and ListScreen base. This
 * class supplies the item binder, the layout manager, the padding and the swipe helper. A swipe
 * asks the presenter to delete the channel and removes the row from the local list at once; the
 * presenter later calls onDeleteSuccess, which shows a toast. The toolbar is stored by
 * setSupportToolbar and given its title in onCreateToolbar.
 */
package com.brinedor.zlive.screen.blocked.channel;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function2;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.list.ListScreen;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.widget.SpaceItemDecoration;
import com.brinedor.zlive.widget.item.ChannelItemBinder;

import kotlin.Unit;

public final class BlockedChannelFragment
        extends MvpListFragment<Channel, com.brinedor.zlive.screen.blocked.channel.BlockedChannelScreen, com.brinedor.zlive.screen.blocked.channel.BlockedChannelPresenter>
        implements com.brinedor.zlive.screen.blocked.channel.BlockedChannelScreen,
        HasToolbar {
    // Swiping a channel sideways removes it from the blocked list.
    private final ItemTouchHelper itemTouchHelper =
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder,
                                      RecyclerView.ViewHolder target) {
                    // Reordering is not supported, so any move is refused.
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // The adapter position at swipe time serves as the index for the lookup, the
                    // removal and the notify. It must be read before the list changes.
                    int position = viewHolder.getAdapterPosition();
                    Object item = getItems().get(position);
                    // Only Channel rows trigger a delete; any other item type is left in the list.
                    if (item instanceof Channel) {
                        getPresenter().delete((Channel) item);
                        // The row is removed locally without waiting for the presenter's result.
                        // The removal comes before notifyItemRemoved so the adapter sees the new
                        // size.
                        getItems().remove(position);
                        getAdapter().notifyItemRemoved(position);
                    }
                }
            });

    private Toolbar supportToolbar;

    @Override
    public Toolbar getSupportToolbar() {
        return supportToolbar;
    }

    @Override
    public void onCreateToolbar(Toolbar toolbar) {
        toolbar.setTitle(getAct().getString(R.string.title_blocked_channels));
    }

    @Override
    public void onDeleteSuccess(Channel c) {
        // Called by the presenter once the delete stream succeeds; the row itself was already
        // removed at swipe time.
        Toast.makeText(getAct(), R.string.msg_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean canShowToolbar() {
        return true;
    }

    @Override
    public void setSupportToolbar(Toolbar toolbar) {
        this.supportToolbar = toolbar;
    }

    @Override
    public boolean showAsUp() {
        return true;
    }


    @Override
    public void registerBinder(MultiTypeAdapter registry) {
        // A tap builds a RoomsFragment for the tapped channel, with null as the first argument,
        // and pushes it onto the host screen. The binder takes a Kotlin Function2, so the lambda
        // must return Unit.INSTANCE.
        Function2<View, Channel, Unit> channelFunction =
                (v, channel) -> {
                    RoomsFragment fragment = RoomsFragment.Companion.make(null, channel);
                    getHostScreen().pushFragment(fragment);
                    return Unit.INSTANCE;
                };
        registry.register(Channel.class, new ChannelItemBinder(channelFunction));
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        // Four columns on a tablet and three otherwise, so 12 channels fill 3 rows on a tablet and
        // 4 rows on a phone.
        return new GridLayoutManager(getContext(), isTablet() ? 4 : 3);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        // The default list setup runs first, then the swipe helper is attached, then the spacing
        // decoration is added.
        ListScreen.DefaultImpls.setupRecyclerView(this, recyclerView);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new SpaceItemDecoration(dip(4), 0));
        // With clipping off, children can draw into the 4dp padding that resetPadding applies.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void resetPadding(RecyclerView recyclerView) {
        // Replaces the no-op default from BlockedChannelScreen.DefaultImpls with 4dp on every
        // side.
        int padding = dip(4);
        recyclerView.setPadding(padding, padding, padding, padding);
    }
}
