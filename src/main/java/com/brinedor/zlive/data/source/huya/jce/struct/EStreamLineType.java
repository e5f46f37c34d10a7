/*
 * Gives a fixed set of stream line constants, each pairing an integer value with a name, much like
 * an enum. Each private constructor stores its name and value and places the instance in a
 * seven-slot table at its own index. The two convert methods scan that table in order, by value or
 * by name, and return null when nothing matches.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

public final class EStreamLineType {
    // Must be initialized before the instances below, whose constructors register themselves here
    private static EStreamLineType[] __values = new EStreamLineType[7];
    public static final int _STREAM_LINE_AL = 3;
    public static final int _STREAM_LINE_CDN = 8;
    public static final int _STREAM_LINE_HUYA = 4;
    public static final int _STREAM_LINE_NEW_YY = 2;
    public static final int _STREAM_LINE_OLD_YY = 0;
    public static final int _STREAM_LINE_TX = 5;
    public static final int _STREAM_LINE_WS = 1;
    public static final EStreamLineType STREAM_LINE_AL = new EStreamLineType(3, 3, "STREAM_LINE_AL");
    /**
     * Slot and value differ here: index 6 holds value 8, so convert(8) finds it, while convert(6)
     * returns null.
     */
    public static final EStreamLineType STREAM_LINE_CDN = new EStreamLineType(6, 8, "STREAM_LINE_CDN");
    public static final EStreamLineType STREAM_LINE_HUYA = new EStreamLineType(4, 4, "STREAM_LINE_HUYA");
    public static final EStreamLineType STREAM_LINE_NEW_YY = new EStreamLineType(2, 2, "STREAM_LINE_NEW_YY");
    public static final EStreamLineType STREAM_LINE_OLD_YY = new EStreamLineType(0, 0, "STREAM_LINE_OLD_YY");
    public static final EStreamLineType STREAM_LINE_TX = new EStreamLineType(5, 5, "STREAM_LINE_TX");
    public static final EStreamLineType STREAM_LINE_WS = new EStreamLineType(1, 1, "STREAM_LINE_WS");
    private String  __T     = new String();
    private int     __value = 0;

    /**
     * Index must be unique and below 7, or an earlier slot is overwritten or the array store
     * throws.
     */
    private EStreamLineType(int index, int value, String T) {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    public static EStreamLineType convert(int i) {
        int i2 = 0;
        while (i2 < __values.length) {
            if (__values[i2].value() != i) {
                i2++;
            } else {
                return __values[i2];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return __T;
    }

    public int value() {
        return __value;
    }

    /**
     * Matching is exact and case-sensitive; a null str matches nothing and yields null.
     */
    public static EStreamLineType convert(String str) {
        int i = 0;
        while (i < __values.length) {
            if (!__values[i].toString().equals(str)) {
                i++;
            } else {
                return __values[i];
            }
        }
        return null;
    }
}
