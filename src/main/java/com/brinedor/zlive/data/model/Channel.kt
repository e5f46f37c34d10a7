/*
 * Gson-mapped channel entry that is also Parcelable, so it can pass between Android components;
 * the Parcel constructor and writeToParcel must keep the same field order.
 */
package com.brinedor.zlive.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("cover")
    val cover: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("site_id")
    val siteId: String?,
    @SerializedName("room_count")
    val roomCount: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; cover and name must be non-null,
     * so a null string there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(name)
        parcel.writeString(siteId)
        parcel.writeInt(roomCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(parcel)
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
