/*
 * Block handed to a step's executor. It returns early if the step already ran, marks the step
 * executed, then times the action under the step class's simple name.
 */
package com.brinedor.zlive.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.ext.MixExtKt;

import kotlin.Unit;

final class Step$execute$1
        extends Lambda
        implements Function0 {
    final ZApp  $app;
    final Step this$0;

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        if (this.this$0.getExecuted()) {
            return;
        }
        // The flag is set before the action runs, so a step whose action throws still counts as
        // executed and is never retried.
        this.this$0.setExecuted(true);
        final String name = this.this$0.getClass().getSimpleName();
        MixExtKt.cost(name, new Step$execute$1$1(this, name));
    }

    Step$execute$1(Step step, ZApp app) {
        super(0);
        this.this$0 = step;
        this.$app = app;
    }
}
