/*
 * Base for fragments that show a toolbar above a tab strip and a view pager. createView builds the
 * layout through one TabAnko made per fragment. onViewCreated then fills the pager with the
 * subclass's provideAdapter result and binds the tabs to it. The toolbar handed in is stored for
 * getSupportToolbar, while onCreateToolbar and onRefreshing do nothing.
 */
package com.brinedor.zlive.screen.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.MvpFragment;

/**
 * 用于实现 tab + viewpager的样式
 */
public abstract class MvpTabFragment<S extends TabScreen, P extends TabPresenter<? extends S>>
        extends MvpFragment<S, P> implements TabScreen, HasToolbar {
    private final TabAnko ui;
    private Toolbar supportToolbar;

    public MvpTabFragment() {
        this.ui = new TabAnko();
    }

    @Override
    public View createView(Context context) {
        return this.ui.createView(ViewExtKt.ankoCtx(this));
    }

    @Override
    public Toolbar getSupportToolbar() {
        return this.supportToolbar;
    }

    protected final TabAnko getUi() {
        return this.ui;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createView, so the pager exists; calling getViewPager any earlier throws. The
        // adapter is set first because setupWithViewPager builds the tabs from the pager's current
        // adapter.
        this.ui.getViewPager().setAdapter(this.provideAdapter());
        this.ui.getTabLayout().setupWithViewPager(this.ui.getViewPager());
    }

    protected abstract PagerAdapter provideAdapter();

    @Override
    public boolean canShowToolbar() {
        return true;
    }

    @Override
    public boolean showAsUp() {
        return true;
    }

    @Override
    public void setSupportToolbar(Toolbar toolbar) {
        this.supportToolbar = toolbar;
    }

    @Override
    public void onCreateToolbar(Toolbar toolbar) {
    }

    @Override
    public void onRefreshing(boolean refreshing) {
    }
}
