package com.brinedor.zlive.data.source.bili

/**
 * Fixed parts of the danmu socket packets.
 */
object PackageRepository {
    /**
     * The header after the length of the join packet: header length 16, version 1, operation 7
     * (join the room), sequence 1; heart() writes the same header with operation 2.
     */
    val JOIN_PACKAGE_PROTOCOL_BYTES = byteArrayOf(0, 16, 0, 1, 0, 0, 0, 7, 0, 0, 0, 1)
}
