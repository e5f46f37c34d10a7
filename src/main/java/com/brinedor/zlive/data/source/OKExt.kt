@file:JvmName("OKExtFunctions")

package com.brinedor.zlive.data.source

import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

// The Kotlin faces of OKExtKt, which Kotlin callers import as top-level functions; Java callers
// keep calling OKExtKt.

operator fun OkHttpClient.get(url: String): String = OKExtKt.get(this, url)

operator fun OkHttpClient.get(request: Request): String = OKExtKt.get(this, request)

@JvmName("getWithClient")
fun get(client: OkHttpClient, url: String): String = OKExtKt.get(client, url)

@JvmName("getWithClient")
fun get(client: OkHttpClient, request: Request): String = OKExtKt.get(client, request)

fun Response.cookies(): String = OKExtKt.cookies(this)

fun <K, V> Map<K, V>.reverse(): Map<V, K> = OKExtKt.reverse(this)

operator fun OkHttpClient.get(url: HttpUrl): String = OKExtKt.get(this, url)
