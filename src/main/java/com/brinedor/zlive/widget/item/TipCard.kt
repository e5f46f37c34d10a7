package com.brinedor.zlive.widget.item

/**
 * List item: a card showing a hint to the user (what a search can find, say).
 */
data class TipCard(val text: String)
