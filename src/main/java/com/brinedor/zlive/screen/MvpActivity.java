/*
 * Base activity that pairs a screen, which builds the content view, with a presenter that follows
 * the activity lifecycle. Both fields are used without null checks, so they must be set before
 * onCreate; MvpActivity_MembersInjector can fill them. After the superclass step and an extras
 * check, onCreate calls refresh, onCreate and onViewCreated on the presenter in that order. Start,
 * stop, save and destroy are forwarded after the superclass call.
 */
package com.brinedor.zlive.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinedor.zlive.ext.BundleExtKt;
import com.brinedor.zlive.ext.MixExtKt;

import kotlin.Unit;

public abstract class MvpActivity<S extends Screen, P extends Presenter<? extends S>> extends ZActivity {

    public P presenter;
    public S screen;

    @Override
    public View createView() {
        // The screen builds the view from this activity, so screen must already be set.
        return screen.createView(this);
    }

    public final P getPresenter() {
        return this.presenter;
    }

    public final S getScreen() {
        return this.screen;
    }

    public final void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public final void setScreen(S screen) {
        this.screen = screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MixExtKt.cost("create " + this, () -> {
            super.onCreate(savedInstanceState);
            return Unit.INSTANCE;
        });
        // When the presenter rejects the extras, a non-null bundle is dumped, and
        // IllegalArgumentException then stops creation before refresh runs.
        if (!presenter.checkArguments(getIntent().getExtras())) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    BundleExtKt.dump(extras);
                }
            }
            throw new IllegalArgumentException("arguments check failed");
        }
        presenter.refresh();

        // init screen
        presenter.onCreate(savedInstanceState);
        presenter.onViewCreated();
    }

    protected void share() {
    }

    protected boolean canShare() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore is forwarded only for a non-null bundle.
        if (savedInstanceState != null) {
            presenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
