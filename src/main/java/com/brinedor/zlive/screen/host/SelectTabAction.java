/*
 * A deferred call that, when invoked as a Kotlin Function0, asks the captured HostActivity to
 * select the captured tab name and returns Unit. Both values are fixed when the action is
 * constructed.
 */
package com.brinedor.zlive.screen.host;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SelectTabAction extends Lambda implements Function0 {
    final HostActivity activity;
    final String tab;

    public final void selectTab() {
        this.activity.selectTab(this.tab);
    }

    @Override
    public Object invoke() {
        selectTab();
        return kotlin.Unit.INSTANCE;
    }

    SelectTabAction(HostActivity hostActivity, String str) {
        super(0);
        this.activity = hostActivity;
        this.tab = str;
    }
}
