/*
 * SQLite helper for the "zlive" database at schema version 3: on a fresh install onCreate builds
 * the custom_channels, follow_anchors and search_history tables, and onUpgrade migrates older
 * versions step by step.
 */
package com.brinedor.zlive.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

import kotlin.Pair;

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper;
import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SqlTypesKt;
import org.jetbrains.anko.db.SqlType;

public final class ZDbOpenHelper extends ManagedSQLiteOpenHelper {

    public ZDbOpenHelper(Context context) {
        super(context, "zlive", null, 3);
    }

    private final void createSearchHistory(SQLiteDatabase database) {
        // The true flag makes this CREATE TABLE IF NOT EXISTS, so it can run from both onCreate
        // and the version-3 upgrade; keyword is UNIQUE, so the same search term cannot be stored
        // twice.
        DatabaseKt.createTable(database, "search_history", true, new Pair[]{new Pair("sort", SqlTypesKt.getINTEGER()), new Pair("keyword", SqlTypesKt.getTEXT().plus(SqlTypesKt.getUNIQUE()))});
    }

    public void onCreate(SQLiteDatabase database) {
        DatabaseKt.createTable(database, "custom_channels", true, new Pair[]{new Pair("sort", SqlTypesKt.getINTEGER()), new Pair("name", SqlTypesKt.getTEXT().plus(SqlTypesKt.getUNIQUE())), new Pair("site_id", SqlTypesKt.getTEXT())});
        DatabaseKt.createTable(database, "follow_anchors", true, new Pair[]{new Pair("unique_uid", SqlTypesKt.getTEXT().plus(SqlTypesKt.getUNIQUE())), new Pair("uid", SqlTypesKt.getTEXT()), new Pair("site", SqlTypesKt.getTEXT()), new Pair("is_live", SqlType.Companion.create("BOOLEAN"))});
        createSearchHistory(database);
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Timber.w("onUpgrade: old:" + oldVersion + ", new:" + newVersion);
        // These are separate ifs rather than else-ifs, so a version-1 database gets both steps in
        // order: first site_id is added, then search_history is created.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE custom_channels ADD COLUMN site_id TEXT DEFAULT null");
        }
        if (oldVersion < 3) {
            createSearchHistory(database);
        }
    }
}
