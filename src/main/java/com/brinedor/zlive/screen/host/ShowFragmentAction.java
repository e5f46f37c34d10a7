package com.brinedor.zlive.screen.host;

import androidx.fragment.app.Fragment;

import com.brinedor.zlive.FunctionBase;
import com.brinedor.zlive.ZeroArgFunction;

/**
 * Deferred action that shows a fixed fragment in the host activity when invoked.
 */
final class ShowFragmentAction extends FunctionBase implements ZeroArgFunction {
    final HostActivity activity;
    final Fragment fragment;

    public final void showFragment() {
        this.activity.showFragment(this.fragment);
    }

    @Override
    public Object invoke() {
        // The Unit return value lets Kotlin callers use this as a function value.
        showFragment();
        return kotlin.Unit.INSTANCE;
    }

    ShowFragmentAction(HostActivity hostActivity, Fragment fragment) {
        super(0);
        this.activity = hostActivity;
        this.fragment = fragment;
    }
}
