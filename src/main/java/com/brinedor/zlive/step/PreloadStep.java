/*
 * Main-process step that uses the IDLE executor, so it waits until the calling thread's message
 * queue goes idle. It then loads the drawable cache and logs the playback component's name.
 */
package com.brinedor.zlive.step;

import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.util.DrawableCache;

public final class PreloadStep extends Step {
    public PreloadStep() {
        super(StepExecutor.Companion.getIDLE());
    }

    @Override
    protected void action(ZApp app) {
        DrawableCache.INSTANCE.load();
        StringBuilder message = new StringBuilder();
        Timber.i(message.append("pre constructor playback: ").append(ZApp.Companion.component().playback().getName()).toString());
    }

    @Override
    public boolean allowed(ZApp app) {
        return app.isMainProcess();
    }
}
