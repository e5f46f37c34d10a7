/*
 * Immutable record of a followed anchor, whose column-name constants for the follow_anchors table
 * double as the Gson serialized names.
 */
package com.brinedor.zlive.data.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FollowAnchor {
    public static final String COLUMN_SITE = "site";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_UNIQUE_UID = "unique_uid";
    public static final String TABLE_NAME = "follow_anchors";
    /**
     * Empty holder object; the constants themselves live on FollowAnchor.
     */
    public static final Companion Companion = new Companion(null);
    @Expose
    @SerializedName(COLUMN_SITE)
    private final String site;
    @Expose
    @SerializedName(COLUMN_UID)
    private final String uid;
    @Expose
    @SerializedName(COLUMN_UNIQUE_UID)
    private final String uniqueUid;
    @SerializedName(COLUMN_IS_LIVE)
    private final boolean isLive;

    /**
     * Declared after the field that uses it; as a compile-time constant it is still valid inside
     * the annotation above.
     */
    public static final String COLUMN_IS_LIVE = "is_live";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public FollowAnchor(String uniqueUid, String uid, String site, boolean isLive) {
        this.uniqueUid = uniqueUid;
        this.uid = uid;
        this.site = site;
        this.isLive = isLive;
    }

    public final String getSite() {
        return this.site;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUniqueUid() {
        return this.uniqueUid;
    }

    public final boolean isLive() {
        return this.isLive;
    }
}
