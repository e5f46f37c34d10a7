/*
 * ConfigStep block that initialises DanmuKeywords. It captures nothing, so one shared INSTANCE is
 * reused.
 */
package com.brinedor.zlive.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.data.DanmuKeywords;

import kotlin.Unit;

final class ConfigStep$action$4
        extends Lambda
        implements Function0 {
    public static final ConfigStep$action$4 INSTANCE = new ConfigStep$action$4();

    /**
     * Returns Unit after run so the block satisfies Function0.
     */
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        DanmuKeywords.INSTANCE.init();
    }

    ConfigStep$action$4() {
        super(0);
    }
}
