/*
 * Holds one danmu message; its colors, span and extras are mutable and filled in after
 * construction.
 */
package com.brinedor.zlive.data.source

/**
 * A model class for danmu
 */
data class Danmu(
    val id: String?,
    val uid: String?,
    val nick: CharSequence?,
    val content: CharSequence?,
    val type: Int = TYPE_NORMAL
) {
    var contentColor: Int? = null

    var nickColor: Int? = null
    /**
     * Reading span before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var span: CharSequence
    val extras: HashMap<String, String> = HashMap()

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SYSTEM = 1
    }
}
