/*
 * Startup step that initialises Bugly immediately. allowed returns true, so it runs in every
 * process, unlike the main-process-only steps.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;
import com.tencent.bugly.Bugly;

public final class BuglyStep extends Step {
    public BuglyStep() {
        super(StepExecutor.Companion.getIMMEDIATE());
    }

    @Override
    protected void action(ZApp app) {
        Bugly.init(app, "YOUR_BUGLY_APP_ID", false, null);
    }

    @Override
    public boolean allowed(ZApp app) {
        return true;
    }
}
