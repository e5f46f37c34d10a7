/*
 * Main-process startup step that wires app-wide hooks in one pass: activity lifecycle tracking,
 * the colorful theme manager, StateSaver for activities and support fragments, network monitoring,
 * and a global RxJava error handler.
 */
package com.brinedor.zlive.step;

import com.evernote.android.state.StateSaver;
import com.brinedor.zlive.ActivityLifecycleManager;
import io.reactivex.plugins.RxJavaPlugins;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.colorful.ColorfulKt;

public final class ComponentStep extends Step {
    public ComponentStep() {
        super(StepExecutor.Companion.getIMMEDIATE());
    }

    @Override
    protected void action(ZApp app) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE);
        ColorfulKt.getColorfulManager().initColorful();
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(app, true);
        // netStat comes from the app component, so that component must already exist when this
        // step runs.
        app.getComponent().netStat().monitor();
        RxJavaPlugins.setErrorHandler(ComponentStep$action$1.INSTANCE);
    }

    @Override
    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
