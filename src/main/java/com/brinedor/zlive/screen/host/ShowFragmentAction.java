/*
 * A deferred call that, when invoked as a Kotlin Function0, asks the captured HostActivity to show
 * the captured Fragment and returns Unit. The activity and fragment are fixed at construction, so
 * the same fragment instance is shown on every invocation.
 */
package com.brinedor.zlive.screen.host;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ShowFragmentAction extends Lambda implements Function0 {
    final HostActivity activity;
    final Fragment fragment;

    public final void showFragment() {
        this.activity.showFragment(this.fragment);
    }

    @Override
    public Object invoke() {
        showFragment();
        return kotlin.Unit.INSTANCE;
    }

    ShowFragmentAction(HostActivity hostActivity, Fragment fragment) {
        super(0);
        this.activity = hostActivity;
        this.fragment = fragment;
    }
}
