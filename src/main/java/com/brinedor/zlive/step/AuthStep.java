/*
 * Startup step that calls AuthManager.load immediately when execute runs, but only in the main
 * process.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;

public final class AuthStep extends Step {
    public AuthStep() { super(StepExecutor.Companion.getIMMEDIATE()); }

    protected void action(ZApp app) {
        AuthManager.INSTANCE.load();
    }

    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
