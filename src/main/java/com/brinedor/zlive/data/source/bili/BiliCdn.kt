/*
 * A Cdn carrying a url and an index beside its code and name.
 */
package com.brinedor.zlive.data.source.bili

import com.brinedor.zlive.data.source.model.Cdn

data class BiliCdn(
    override val code: String?,
    override val name: String?,
    val url: String?,
    val index: Int
) : Cdn()
