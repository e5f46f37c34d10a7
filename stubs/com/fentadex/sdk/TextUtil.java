// Stand-in for TextUtil of the fentadex pay SDK (com.fentadex.sdk): no package registry serves it.
// Written from the calls of EPayActivity and EPayAction. Plain stand-in.
package com.fentadex.sdk;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
