/*
 * Base of a selectable CDN: subclasses give name and code, display() shows the name, and Gson
 * writes the concrete class name under "clazz".
 */
package com.brinedor.zlive.data.source.model

import com.google.gson.annotations.SerializedName

abstract class Cdn {
  @SerializedName("clazz")
  val clazz: String = javaClass.name

  fun display(): CharSequence? {
    return name
  }

  abstract val name: String?

  abstract val code: String?
}
