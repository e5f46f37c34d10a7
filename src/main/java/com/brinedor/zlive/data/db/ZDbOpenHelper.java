package com.brinedor.zlive.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

import kotlin.Pair;

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper;
import org.jetbrains.anko.db.O00000o0;
import org.jetbrains.anko.db.O0000oOo;
import org.jetbrains.anko.db.SqlType;

public final class ZDbOpenHelper extends ManagedSQLiteOpenHelper {

    public ZDbOpenHelper(Context context) {
        // Database "zlive" at schema version 3; raising it needs a matching branch in onUpgrade.
        super(context, "zlive", null, 3);
    }

    private final void createSearchHistory(SQLiteDatabase database) {
        O00000o0.O000000o(database, "search_history", true, new Pair[]{new Pair("sort", O0000oOo.OOOooo0()), new Pair("keyword", O0000oOo.OOOooo().plus(O0000oOo.OOOoooO()))});
    }

    /**
     * Fresh installs get all three tables in their latest layout, including site_id and
     * search_history, which onUpgrade adds separately.
     */
    public void onCreate(SQLiteDatabase database) {
        O00000o0.O000000o(database, "custom_channels", true, new Pair[]{new Pair("sort", O0000oOo.OOOooo0()), new Pair("name", O0000oOo.OOOooo().plus(O0000oOo.OOOoooO())), new Pair("site_id", O0000oOo.OOOooo())});
        O00000o0.O000000o(database, "follow_anchors", true, new Pair[]{new Pair("unique_uid", O0000oOo.OOOooo().plus(O0000oOo.OOOoooO())), new Pair("uid", O0000oOo.OOOooo()), new Pair("site", O0000oOo.OOOooo()), new Pair("is_live", SqlType.Companion.create("BOOLEAN"))});
        createSearchHistory(database);
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Timber.w("onUpgrade: old:" + oldVersion + ", new:" + newVersion);
        // These are separate ifs, not else-if, so a version 1 database runs both steps in order.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE custom_channels ADD COLUMN site_id TEXT DEFAULT null");
        }
        if (oldVersion < 3) {
            createSearchHistory(database);
        }
    }
}
