/*
 * Startup step for every process. It loads the xlog native libraries and opens an xlog appender
 * that writes under the cache and files directories. It then routes Log through Xlog and plants
 * the component's Timber tree.
 */
package com.brinedor.zlive.step;

import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public final class LogStep extends Step {
    public LogStep() {
        super(StepExecutor.Companion.getIMMEDIATE());
    }

    @Override
    protected void action(ZApp app) {
        // Both libraries are loaded first, because the Xlog calls below depend on them.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
        Xlog.appenderOpen(1, 0, new File(app.getCacheDir(),
                "xlog").getAbsolutePath(), new File
                (app.getFilesDir(),
                        "xlog").getAbsolutePath(), "zlive", "");
        Xlog.setConsoleLogOpen(false);
        Log.setLogImp(new Xlog());
        Log.i("ZApp", Log.getSysInfo(), null);
        // Timber is planted last, so it writes to the appender only after xlog is open.
        Timber.plant(ZApp.Companion.component().logTree());
    }

    @Override
    public boolean allowed(ZApp app) {
        return true;
    }
}
