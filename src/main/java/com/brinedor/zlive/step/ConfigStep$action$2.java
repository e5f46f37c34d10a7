/*
 * ConfigStep block that increases both the launch and ad_launch counters by one each time it runs,
 * which happens once per main-process start.
 */
package com.brinedor.zlive.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.data.counter.PrefCounter;

import kotlin.Unit;

final class ConfigStep$action$2
        extends Lambda
        implements Function0 {
    public static final ConfigStep$action$2 INSTANCE = new ConfigStep$action$2();

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // Both counters are bumped in the same call, so each run adds one to each key.
        PrefCounter.INSTANCE.increase("launch");
        PrefCounter.INSTANCE.increase("ad_launch");
    }

    ConfigStep$action$2() {
        super(0);
    }
}
