/*
 * Holds one package-private eight-byte array for use inside this package.
 */
package com.brinedor.zlive;

public class ByteConstants {
    // placeholder key
    static final byte[] keyBytes = { 'P', 'L', 'A', 'C', 'E', 'H', 'L', 'D' };
}
