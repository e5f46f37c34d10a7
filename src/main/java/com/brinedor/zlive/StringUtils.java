package com.brinedor.zlive;

import kotlin.text.StringsKt;

/**
 * String helpers that Kotlin inlined into the Java callers; each hands on to the Kotlin
 * standard library's own function.
 */
public class StringUtils {

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static int toInteger(String text) {
        return Integer.parseInt(text);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static void appendValue(StringBuilder builder, Object value, kotlin.jvm.functions.Function1 transform) {
        StringsKt.appendElement(builder, value, transform);
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static String concat(Object first, Object second) {
        return first + String.valueOf(second);
    }
}
