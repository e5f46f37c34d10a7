/*
 * Parcelable record of a view's on-screen position, its size and an optional cache key, so it can
 * be put in a Bundle or Intent. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.brinedor.zlive.screen

import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class ViewInfo(
        val x: Int = 0,
        val y: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val cacheKey: Long? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readValue(Long::class.java.classLoader) as Long?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // writeValue stores a type tag, so a null cacheKey reads back as null in the parcel
        // constructor.
        parcel.writeValue(cacheKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromVideoCover(view: View): ViewInfo {
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)
            // For example, a 300x169 view whose top-left corner is at screen (10, 200) gives
            // ViewInfo(10, 200, 300, 169, 1).
            return ViewInfo(locations[0], locations[1], view.width, view.height, 1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ViewInfo> {
            override fun createFromParcel(parcel: Parcel): ViewInfo {
                return ViewInfo(parcel)
            }

            override fun newArray(size: Int): Array<ViewInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
