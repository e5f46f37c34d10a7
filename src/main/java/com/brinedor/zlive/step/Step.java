/*
 * Base class for startup steps. Each step owns a StepExecutor that decides when its action runs,
 * plus an executed flag that guards against repeats. allowed is there for callers to check.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;

public abstract class Step {
    private final StepExecutor executor;
    private boolean executed;

    protected final boolean getExecuted() {
        return this.executed;
    }

    protected final void setExecuted(boolean executed) {
        this.executed = executed;
    }

    protected abstract void action(ZApp app);

    public abstract boolean allowed(ZApp app);

    /**
     * execute does not check allowed, and the executor may run the block now or later on idle.
     */
    public final void execute(ZApp app) {
        this.executor.execute(new Step$execute$1(this, app));
    }

    public void onCreate(ZApp app) {
    }

    public Step(StepExecutor executor) {
        this.executor = executor;
    }
}
