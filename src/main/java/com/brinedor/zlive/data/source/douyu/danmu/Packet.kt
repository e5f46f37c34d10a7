/*
 * Reads one length-prefixed frame from an Okio source into its length, its type and its key@=value
 * entries.
 */
package com.brinedor.zlive.data.source.douyu.danmu

import okio.BufferedSource
import java.io.IOException

data class Packet(val len: Int, val type: String, val entries: Map<String, String>) {
    companion object {
        @Throws(IOException::class)
        fun read(source: BufferedSource): Packet {
            val len = source.readIntLe()
            // After the length come 8 skipped bytes, len minus 9 bytes of text and 1 trailing
            // byte, so len 20 reads 11 text bytes; below 9 the text size would be negative.
            if (len < 8 + 1) {
                throw IOException("invalid packet length: $len")
            }
            source.skip(8)
            val entriesData = source.readUtf8(len.toLong() - 8 - 1)
            source.skip(1)
            val entries = HashMap<String, String>()
            entriesData.split('/')
                    .filter { it.isNotEmpty() && it.contains("@=") }
                    .forEach {
                        val entry = it.split("@=")
                        entries[entry[0]] = entry[1]
                    }
            // getValue throws NoSuchElementException when the body has no type entry.
            return Packet(len, entries.getValue("type"), entries)

        }
    }

}
