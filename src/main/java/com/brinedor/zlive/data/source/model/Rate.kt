/*
 * Base for a stream rate: subclasses supply level, optional description and URL.
 */
package com.brinedor.zlive.data.source.model

import com.google.gson.annotations.SerializedName

abstract class Rate {
    abstract val level: RateLevel
    abstract val des: String?
    abstract val url: String

    @SerializedName("clazz")
    val clazz: String? = javaClass.name

    /**
     * Equal only for the same concrete class with matching url and level; des is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Rate

        if (url != other.url) return false
        if (level != other.level) return false
        return true
    }

    /**
     * An empty or null des falls back to the level's des, so "" never shows.
     */
    open fun display(): String? {
        val d = des
        return if (d.isNullOrEmpty()) {
            level.des
        } else {
            d
        }
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + (clazz?.hashCode() ?: 0)
        return result
    }

}
