/*
 * Shows the sites with their blocked state as a list screen with its own toolbar, where tapping a
 * row toggles that state. Rows are drawn by BlockedSiteItemBinder, whose click callback forwards
 * the site to the presenter's toggleBlock. When the presenter's request succeeds it calls back
 * into update, which redraws only that row. The toolbar arrives through setSupportToolbar and is
 * handed back by getSupportToolbar.
 */
package com.brinedor.zlive.screen.blocked.site;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.R;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.list.ListScreen;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.widget.SpaceItemDecoration;

import kotlin.Unit;

public final class BlockedSiteFragment extends MvpListFragment<BlockedSite, BlockedSiteScreen, BlockedSitePresenter> implements BlockedSiteScreen, HasToolbar {

    private Toolbar supportToolbar;

    @Override
    public boolean canShowToolbar() {
        return true;
    }

    @Override
    public boolean showAsUp() {
        return true;
    }

    @Override
    public Toolbar getSupportToolbar() {
        return supportToolbar;
    }

    @Override
    public void onCreateToolbar(Toolbar toolbar) {
        toolbar.setTitle(getAct().getString(R.string.title_blocked_sites));
    }

    @Override
    public void registerBinder(MultiTypeAdapter registry) {
        // Every BlockedSite row gets a binder whose click callback hands the tapped site to the
        // presenter, and Unit.INSTANCE is the return value the Kotlin function type requires.
        registry.register(BlockedSite.class, new BlockedSiteItemBinder(new Function1<BlockedSite, Unit>() {
            @Override
            public Unit invoke(BlockedSite site) {
                getPresenter().toggleBlock(site);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void setSupportToolbar(Toolbar toolbar) {
        this.supportToolbar = toolbar;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        ListScreen.DefaultImpls.setupRecyclerView(this, recyclerView);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dip(4)));
        // With clipping off, children may draw outside their own bounds and into the list's
        // padding instead of being cut off.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void update(BlockedSite site) {
        // indexOf matches by equals, so a site that is no longer in the list gives -1 and nothing
        // is redrawn; otherwise only that one row is rebound.
        int index = getItems().indexOf(site);
        if (index >= 0) {
            getAdapter().notifyItemChanged(index);
        }
    }
}
