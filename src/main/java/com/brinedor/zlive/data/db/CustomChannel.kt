/*
 * Holds one user channel tab made of a sort position, site id and channel name. Gson maps it to
 * the user/channel JSON, Parcelable carries it between components, and the constants name its
 * database table and columns.
 */
package com.brinedor.zlive.data.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp

data class CustomChannel(
        @SerializedName("sort")
        var sort: Int,
        @SerializedName("name")
        var name: String?,
        @SerializedName("site_id")
        var siteId: String?
) : Parcelable {

    companion object {
        const val TABLE_NAME = "custom_channels"
        const val COLUMN_SORT = "sort"
        const val COLUMN_NAME = "name"
        const val COLUMN_SITE_ID = "site_id"

        @JvmField
        val CREATOR =
                object : Parcelable.Creator<CustomChannel> {
                    override fun createFromParcel(parcel: Parcel): CustomChannel {
                        return CustomChannel(parcel)
                    }

                    override fun newArray(size: Int): Array<CustomChannel?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: sort, name, then siteId. Changing
     * one order without the other scrambles the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Builds the tab label. Both null gives the recommend label. Both set formats the site short
     * name with the channel. A site alone gives its full name, or the raw id if unknown. A name
     * alone gives the name.
     */
    fun display(): String {
        val app = ZApp.get()
        val sites = ZApp.component().sites()
        var siteId = siteId
        var channelName = name
        if (siteId == null && channelName == null) {
            return app.getString(R.string.live_tab_recommend)
        }
        when {
            siteId != null && channelName != null -> {
                siteId = app.getString(R.string.title_site_with_channel, sites.getShortName(siteId), channelName)
            }
            siteId != null -> {
                siteId = sites.get(siteId)?.name ?: siteId
            }
            channelName != null -> {
                siteId = channelName
            }
            else -> throw NullPointerException()
        }
        return siteId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sort)
        parcel.writeString(name)
        parcel.writeString(siteId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
