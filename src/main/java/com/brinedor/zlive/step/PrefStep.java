/*
 * Main-process step that turns the auto-sleep switch off at startup unless the remember-switch
 * preference is on. In that case the saved switch is left as it is.
 */
package com.brinedor.zlive.step;

import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Prefs;

public final class PrefStep extends Step {
    public PrefStep() {
        super(StepExecutor.Companion.getIMMEDIATE());
    }

    @Override
    protected void action(ZApp app) {
        if (!(Boolean) Prefs.INSTANCE.getAutoSleepRememberSwitch().get()) {
            Prefs.INSTANCE.getAutoSleepSwitch().set(false);
        }
    }

    @Override
    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
