/*
 * Carries up to four stream addresses, one per rate tier, each nullable.
 */
package com.brinedor.zlive.data.source.model

data class PlayUrl(
        val superRate: String?,
        val highRate: String?,
        val slowRate: String?,
        val defaultRate: String?
)
