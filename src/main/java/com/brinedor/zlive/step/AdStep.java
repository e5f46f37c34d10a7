/*
 * Startup step that configures the Oneway ad SDK with debug mode off. It runs immediately and only
 * in the main process.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;

import mobi.oneway.export.Ad.OnewaySdk;

public final class AdStep extends Step {
    public AdStep() { super(StepExecutor.Companion.getIMMEDIATE()); }

    protected void action(ZApp app) {
        String appId = "YOUR_ONEWAY_APP_ID";
        OnewaySdk.setDebugMode(false);
        OnewaySdk.configure(app, appId);
    }

    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
