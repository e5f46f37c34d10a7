/*
 * Holds one site's details, which Gson fills from JSON keys, and lets Android pass the site
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that same
 * order.
 */
package com.brinedor.zlive.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Site(
        @SerializedName("description")
        val description: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("short_name")
        val shortName: String,
        @SerializedName("sort")
        val sort: Int,
        @SerializedName("url")
        val url: String,
        @SerializedName("shown")
        val shown: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeInt(sort)
        parcel.writeString(url)
        // Parcel gets shown as an int, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        parcel.writeInt(if (shown) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Site> = object : Parcelable.Creator<Site> {
            override fun createFromParcel(parcel: Parcel): Site {
                return Site(parcel)
            }

            override fun newArray(size: Int): Array<Site?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, or every later field shifts. A null string
     * read from the parcel throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        1 == parcel.readInt()
    )
}
