/*
 * Startup step with an empty action whose allowed check returns false in every process.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;

public final class DebugStep extends Step {
    public DebugStep() {
        super(StepExecutor.Companion.getIMMEDIATE());
    }

    @Override
    protected void action(ZApp app) {
    }

    @Override
    public boolean allowed(ZApp app) {
        return false;
    }
}
