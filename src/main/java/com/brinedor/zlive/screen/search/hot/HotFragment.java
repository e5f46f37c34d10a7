/*
 * Shows hot search results as a grid made of an optional banner ad, hot keywords and hot rooms.
 * The Hot data and SearchScreen are injected, and HotAnko builds the list in createView.
 * onViewCreated then registers one binder per row type and sets a grid layout manager in which
 * labels, ads and keywords span whole rows, before it fills the items from the injected Hot.
 * Keyword clicks go to the SearchScreen and room clicks go to the host screen.
 * Companion.newInstance stores the Hot in the arguments under "hot".
 */
package com.brinedor.zlive.screen.search.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brinedor.zlive.Config;
import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.data.model.Keywords;
import com.brinedor.zlive.data.model.Label;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.MvpFragment;
import com.brinedor.zlive.screen.search.SearchScreen;
import com.brinedor.zlive.widget.SpaceItemDecoration;
import com.brinedor.zlive.widget.item.BannerAd;
import com.brinedor.zlive.widget.item.BannerAdItemBinder;
import com.brinedor.zlive.widget.item.KeywordsItemBinder;
import com.brinedor.zlive.widget.item.LabelItemBinder;
import com.brinedor.zlive.widget.item.RoomItemBinder;

import kotlin.Unit;

public final class HotFragment extends MvpFragment<HotScreen, HotPresenter> implements HotScreen {
    /**
     * Shared backing list: the adapter reads it, showHot rewrites it, and the span lookup indexes
     * into it by adapter position.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter;
    private final HotAnko anko;

    public SearchScreen searchScreen;
    public Hot hot;

    /**
     * Rebuilds items from scratch in a fixed order: an optional banner ad, then a keywords label
     * and one Keywords row only when there are keywords, then a rooms label followed by each room.
     * For example, with ads allowed, no keywords and three rooms, the list is BannerAd, Label,
     * Room, Room, Room.
     */
    private final void showHot(Hot hot) {
        this.items.clear();
        if (Config.INSTANCE.canShowAd("ad_show_hot")) {
            this.items.add(new BannerAd());
        }

        if (!hot.getKeywords().isEmpty()) {
            this.items.add(new Label(this.getAct().getString(R.string.label_hot_keywords)));
            this.items.add(new Keywords(hot.getKeywords()));
        }

        this.items.add(new Label(this.getAct().getString(R.string.label_hot_rooms)));
        this.items.addAll(hot.getRooms());
        // A full refresh, because the whole list was replaced.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View createView(Context context) {
        return this.anko.createView(ViewExtKt.ankoCtx(this));
    }

    public final Hot getHot() {
        Hot hot = this.hot;
        if (hot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hot");
            throw null;
        } else {
            return hot;
        }
    }

    public final void setHot(Hot hot) {
        this.hot = hot;
    }

    public final SearchScreen getSearchScreen() {
        SearchScreen searchScreen = this.searchScreen;
        if (searchScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchScreen");
            throw null;
        } else {
            return searchScreen;
        }
    }

    public final void setSearchScreen(SearchScreen searchScreen) {
        this.searchScreen = searchScreen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binders are registered before the adapter is attached and before showHot fills items, so
        // each row class that showHot adds has a binder.
        Function1 onKeywordClick = (Function1) (new KeywordClick());
        this.adapter.register(Keywords.class, new KeywordsItemBinder(onKeywordClick));
        this.adapter.register(Label.class, new LabelItemBinder());
        this.adapter.register(BannerAd.class, new BannerAdItemBinder());
        Function3 onRoomClick = (Function3) (new RoomClick());
        this.adapter.register(Room.class, new RoomItemBinder(12, onRoomClick));
        this.anko.getRecyclerView().setAdapter(this.adapter);
        // Two columns, or three when isTablet() returns true.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), this.isTablet() ? 3 : 2);
        layoutManager.setSpanSizeLookup((GridLayoutManager.SpanSizeLookup)(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // labels, banner ads and keywords take the whole row
                Object item = HotFragment.this.items.get(position);
                // Rooms take one column, and every other row takes the full span count. With two
                // columns and five rooms, the room rows come out as 2, 2 and 1.
                if ((!(item instanceof Label) && !(item instanceof BannerAd)) && !(item instanceof Keywords)) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        }));

        this.anko.getRecyclerView().setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)layoutManager);
        this.anko.getRecyclerView().addItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration)(new SpaceItemDecoration(this.dip(4))));
        // Requires hot to have been injected, because getHot throws otherwise.
        this.showHot(this.getHot());
    }

    /**
     * The screen ignores the refresh state.
     */
    @Override
    public void onRefreshing(boolean refreshing) {
    }

    public HotFragment() {
        this.adapter = new MultiTypeAdapter(this.items);
        this.anko = new HotAnko();
    }
    public static final HotFragment.Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Matches the key that newInstance writes and that HotFragmentModule.provideHot reads.
     */
    public static final String ARG_HOT = "hot";

    public static final class Companion {
        /**
         * Puts hot into a new arguments bundle so that provideHot can read it back during
         * injection.
         */
        public final HotFragment newInstance(Hot hot) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("hot", hot);
            HotFragment fragment = new HotFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Keyword click callback that forwards the tapped keyword to the injected SearchScreen, which
     * must be set before the first click.
     */
    final class KeywordClick extends Lambda implements Function1 {
        public final void invoke(String keyword) {
            HotFragment.this.getSearchScreen().onClickKeyword(keyword);
        }

        @Override
        public Object invoke(Object keyword) {
            this.invoke((String) keyword);
            return Unit.INSTANCE;
        }

        KeywordClick() {
            super(1);
        }
    }

    /**
     * Room click callback that hands the view, the room and the orientation flag to the host
     * screen's navToRoom.
     */
    final class RoomClick extends Lambda implements Function3 {
        public final void invoke(View view, Room room, boolean vertical) {
            HotFragment.this.getHostScreen().navToRoom(view, room, vertical);
        }

        @Override
        public Object invoke(Object view, Object room, Object vertical) {
            // The third argument is unboxed, so a null Boolean would throw NullPointerException.
            this.invoke((View) view, (Room) room, ((Boolean) vertical).booleanValue());
            return Unit.INSTANCE;
        }

        RoomClick() {
            super(3);
        }
    }
}
