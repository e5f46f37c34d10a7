/*
 * Holds one title string, with data-class equality, copy and toString.
 */
package com.brinedor.zlive.data.model

data class Label(
        val title : String
)
