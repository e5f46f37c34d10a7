/*
 * Gson fills the four properties from the matching JSON keys, and the Parcelable code lets an
 * instance pass through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR rebuilds them through the secondary constructor in that same order.
 */
package com.brinedor.zlive.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Hot(
    @SerializedName("des")
    val des: String,
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("rooms")
    val rooms: List<Room>
) : Parcelable {
    /**
     * Reads des, hour, keywords and rooms in the order writeToParcel wrote them, so a change to
     * one order must be made to the other; a null string or list fails its !! check with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.createTypedArrayList(Room.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(des)
        parcel.writeInt(hour)
        parcel.writeStringList(keywords)
        // writeTypedList pairs with createTypedArrayList(Room.CREATOR) in the constructor.
        parcel.writeTypedList(rooms)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hot> = object : Parcelable.Creator<Hot> {
            override fun createFromParcel(parcel: Parcel): Hot {
                return Hot(parcel)
            }

            override fun newArray(size: Int): Array<Hot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
