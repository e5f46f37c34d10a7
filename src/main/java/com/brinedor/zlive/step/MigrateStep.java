/*
 * Main-process step that moves stored data to version 342. It reads the saved migrate version and
 * picks each Migration whose added version is newer. It runs those in list order with the old and
 * target versions, then saves 342.
 */
package com.brinedor.zlive.step;

import kotlin.collections.EmptyList;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.migration.Migration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MigrateStep extends Step {
    public MigrateStep() { super(StepExecutor.Companion.getIMMEDIATE()); }

    protected void action(ZApp app) {
        int targetVersion = 342;
        Iterable migrations = EmptyList.INSTANCE;
        int oldVersion = ((Number) Prefs.INSTANCE.getMigrateVersion().get()).intValue();
        String message = "start migration: " + oldVersion + " -> " + targetVersion;
        Timber.i(message);
        Collection pending = new ArrayList();
        Iterator iterator = migrations.iterator();

        // only migrations added after the stored version are run
        while(iterator.hasNext()) {
            Object item;
            if (oldVersion < ((Migration) (item =
                    iterator.next())).getAddedVersion()) {
                pending.add(item);
            }
        }

        // Selection finishes before any migrate call, so a migration cannot change which others
        // are picked.
        iterator = pending.iterator();

        while(iterator.hasNext()) {
            ((Migration) iterator.next()).migrate(oldVersion, targetVersion);
        }

        Prefs.INSTANCE.getMigrateVersion().set(targetVersion);
    }

    /**
     * Runs only while the stored version is below 342, and once action saves 342 later launches
     * skip it. Example: a stored 341 gives true, and a stored 342 gives false.
     */
    public boolean allowed(ZApp app) {
        return app.isMainProcess() ? 342 > ((Number)
                Prefs.INSTANCE.getMigrateVersion().get()).intValue() : false;
    }
}
