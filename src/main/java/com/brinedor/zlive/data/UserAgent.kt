/*
 * Holds a possibly null user-agent string in a data class, giving structural equality.
 */
package com.brinedor.zlive.data

data class UserAgent(val value: String?)
