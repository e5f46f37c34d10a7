/*
 * Main-process startup step that runs four blocks in a fixed order, each timed by MixExtKt.cost
 * under its own label: config, launch counters, sites, then danmu keywords.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.ext.MixExtKt;

public final class ConfigStep extends Step {
    public ConfigStep() { super(StepExecutor.Companion.getIMMEDIATE()); }

    protected void action(ZApp app) {
        MixExtKt.cost("load config", ConfigStep$action$1.INSTANCE);
        MixExtKt.cost("init counter", ConfigStep$action$2.INSTANCE);
        MixExtKt.cost("load sites", new ConfigStep$action$3(app));
        MixExtKt.cost("init danmu keywords", ConfigStep$action$4.INSTANCE);
    }

    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
