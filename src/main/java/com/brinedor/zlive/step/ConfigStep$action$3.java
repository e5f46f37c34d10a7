/*
 * ConfigStep block that loads sites from the app component. It captures the ZApp, so a new
 * instance is built per call instead of a shared singleton.
 */
package com.brinedor.zlive.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.ZApp;

import kotlin.Unit;

final class ConfigStep$action$3
        extends Lambda
        implements Function0 {
    final ZApp app;

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        this.app.getComponent().sites().load();
    }

    ConfigStep$action$3(ZApp app) {
        super(0);
        this.app = app;
    }
}
