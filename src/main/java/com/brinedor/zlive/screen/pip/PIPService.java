/*
 * Dagger-injected Android service that hands its injected PIPBinder to clients on bind and stops
 * that binder when it is destroyed. The binder and screen fields are filled by member injection.
 * The getters, onBind and onDestroy each throw UninitializedPropertyAccessException when the field
 * they read is still unset. The static returnFailed flag is shared by all instances and is read
 * and written through the Companion.
 */
package com.brinedor.zlive.screen.pip;

import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import dagger.android.DaggerService;

public final class PIPService extends DaggerService {
    public static final Companion Companion = new Companion(null);
    /**
     * Being static, this flag holds one value for every instance of the service in the process,
     * and it outlives any single service object.
     */
    static boolean returnFailed;
    public PIPBinder binder;
    public PIPScreen screen;

    public PIPService() {
    }

    public final PIPBinder getBinder() {
        PIPBinder pIPBinder = this.binder;
        if (pIPBinder != null) {
            return pIPBinder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }

    public final PIPScreen getScreen() {
        PIPScreen pIPScreen = this.screen;
        if (pIPScreen != null) {
            return pIPScreen;
        }
        Intrinsics.throwUninitializedPropertyAccessException("screen");
        throw null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        PIPBinder pIPBinder = this.binder;
        if (pIPBinder != null) {
            return pIPBinder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binder");
        throw null;
    }

    @Override
    public void onDestroy() {
        Timber.w("onDestroy");
        PIPBinder pIPBinder = this.binder;
        if (pIPBinder != null) {
            // The binder is stopped before super.onDestroy, so its teardown happens while the
            // service is still inside its own destroy step.
            pIPBinder.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Timber.w("onUnbind");
        // This method only logs, and returning the superclass result leaves the rebind behaviour
        // at its default.
        return super.onUnbind(intent);
    }

    public final void setBinder(PIPBinder pIPBinder) {
        this.binder = pIPBinder;
    }

    public final void setScreen(PIPScreen pIPScreen) {
        this.screen = pIPScreen;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public final boolean getReturnFailed() {
            return PIPService.returnFailed;
        }

        public final void setReturnFailed(boolean z) {
            PIPService.returnFailed = z;
        }
    }
}
