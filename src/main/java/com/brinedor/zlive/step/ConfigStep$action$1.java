/*
 * Timed block used by ConfigStep. invoke calls Config.INSTANCE.load and returns Unit so that it
 * fits the Function0 shape.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.Config;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ConfigStep$action$1
        extends Lambda
        implements Function0 {
    public static final ConfigStep$action$1 INSTANCE = new ConfigStep$action$1();

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        Config.INSTANCE.load();
    }

    ConfigStep$action$1() {
        super(0);
    }
}
