/*
 * Inner block that runs a step's action and catches any Throwable. It logs the step name and the
 * error message, so the failure does not propagate out of execute.
 */
package com.brinedor.zlive.step;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import com.brinedor.zlive.Strings;

import kotlin.Unit;

final class Step$execute$1$1
        extends Lambda
        implements Function0 {
    /**
     * Holds the outer block, which gives access to both the step and the app.
     */
    final Step$execute$1 parent;
    final String  $name;

    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        try {
            this.parent.this$0.action(this.parent.$app);
        } catch (Throwable e) {
            Timber.e(e, Strings.newBuilder("do ").append(this.$name).append(" step failed, ").append(e.getMessage()).toString());
        }

    }

    Step$execute$1$1(Step$execute$1 parent, String name) {
        super(0);
        this.parent = parent;
        this.$name = name;
    }
}
