/*
 * Shows the follow tab's room list and serves as its own FollowTabScreen. registerBinder maps each
 * item class to a MultiTypeAdapter binder: labels, online rooms, offline rooms, sync indicators
 * and plain rooms. The three room binders each get a small callback that forwards a click (view,
 * room, online flag) to the host screen's navToRoom. Companion.make builds the argument Bundle
 * whose "online" flag FollowTabPresenter.checkArguments later reads to configure its room query.
 */
package com.brinedor.zlive.screen.follow.tab;

import android.os.Bundle;
import android.view.View;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import com.brinedor.zlive.data.model.Label;
import com.brinedor.zlive.data.model.OfflineRoom;
import com.brinedor.zlive.data.model.OnlineRoom;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.screen.roomlist.RoomListFragment;
import com.brinedor.zlive.screen.roomlist.RoomListScreen;
import com.brinedor.zlive.widget.item.LabelItemBinder;
import com.brinedor.zlive.widget.item.OfflineFollowItemBinder;
import com.brinedor.zlive.widget.item.OnlineFollowItemBinder;
import com.brinedor.zlive.widget.item.RoomItemBinder;
import com.brinedor.zlive.widget.item.SyncIndicator;
import com.brinedor.zlive.widget.item.SyncIndicatorItemBinder;

import kotlin.Unit;

/**
 * Implementing FollowTabScreen here lets the module's provideScreen hand back this same fragment
 * instance as the screen.
 */
public final class FollowTabFragment extends RoomListFragment<FollowTabScreen, FollowTabPresenter> implements FollowTabScreen {
    @Override
    public void registerBinder(MultiTypeAdapter registry) {
        // Labels get a binder with no click callback.
        registry.register(Label.class, new LabelItemBinder());
        // Opens the clicked online room in the host screen.
        final class OpenOnlineRoom extends Lambda implements Function3 {
            @Override
            public Object invoke(Object view, Object room, Object online) {
                invoke((View) view, (Room) room, ((Boolean) online).booleanValue());
                // The Kotlin function type expects a return value, so Unit.INSTANCE stands in for
                // "nothing".
                return Unit.INSTANCE;
            }

            public final void invoke(View view, Room room, boolean online) {
                FollowTabFragment.this.getHostScreen().navToRoom(view, room, online);
            }

            OpenOnlineRoom() {
                // Passing 3 to Lambda records the arity, matching Function3.
                super(3);
            }
        }
        registry.register(OnlineRoom.class, new OnlineFollowItemBinder(new OpenOnlineRoom()));
        // Opens the clicked offline room in the host screen.
        final class OpenOfflineRoom extends Lambda implements Function3 {
            @Override
            public Object invoke(Object view, Object room, Object online) {
                // Same unboxing bridge as the online callback. The online flag passed along comes
                // from the binder's call, not from the item's class.
                invoke((View) view, (Room) room, ((Boolean) online).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(View view, Room room, boolean online) {
                FollowTabFragment.this.getHostScreen().navToRoom(view, room, online);
            }

            OpenOfflineRoom() {
                // Arity 3, matching Function3.
                super(3);
            }
        }
        registry.register(OfflineRoom.class, new OfflineFollowItemBinder(new OpenOfflineRoom()));
        // Sync indicators get a binder with no click callback.
        registry.register(SyncIndicator.class, new SyncIndicatorItemBinder());
        // Opens any other clicked room in the host screen.
        final class OpenRoom extends Lambda implements Function3 {
            @Override
            public Object invoke(Object view, Object room, Object online) {
                invoke((View) view, (Room) room, ((Boolean) online).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(View view, Room room, boolean online) {
                FollowTabFragment.this.getHostScreen().navToRoom(view, room, online);
            }

            OpenRoom() {
                super(3);
            }
        }
        // Plain Room items use the generic room binder with the same navigation path as the online
        // and offline binders.
        registry.register(Room.class, new RoomItemBinder(12, new OpenRoom()));
    }

    @Override
    public void onDataChanged(int position, int itemCount) {
        // Forwards to RoomListScreen's default rather than the ListScreen one.
        RoomListScreen.DefaultImpls.onDataChanged(this, position, itemCount);
    }

    public static final FollowTabFragment.Companion Companion = new FollowTabFragment.Companion(null);
    /**
     * make() and FollowTabPresenter use the literal "online", not this constant, so renaming the
     * key means changing all three places.
     */
    public static final String ARG_ONLINE = "online";

    public static final class Companion {
        private Companion() {}

        /**
         * Example: make(false) yields a Bundle with online=false. When that Bundle arrives as
         * fragment arguments, the presenter calls setOnline(false) on its query.
         */
        public final Bundle make(boolean isOnline) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("online", isOnline);
            return bundle;
        }

        /**
         * Only chains to the private constructor. The Companion field reaches it by passing null.
         */
        public Companion(DefaultConstructorMarker cm) {
            this();
        }
    }
}
