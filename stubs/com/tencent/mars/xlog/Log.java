// Stand-in for Log of Mars xlog (com.tencent.mars.xlog): no package registry serves it. Written
// from the app's calls: hands each line to the installed LogImp (Xlog writes it to the log file),
// and to the Android log while none is installed.
package com.tencent.mars.xlog;

import android.os.Build;

/**
 * Formats each line and hands it, with its level, to the LogImp set by setLogImp, or to the
 * Android log while none is set.
 */
public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    /** Receives every line logged through Log. */
    public interface LogImp {
        void log(int level, String tag, String message);

        void appenderFlush(boolean isSync);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String format, Object... args) {
        log(LEVEL_VERBOSE, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        log(LEVEL_DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(LEVEL_INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(LEVEL_WARNING, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(LEVEL_ERROR, tag, format, args);
    }

    public static void f(String tag, String format, Object... args) {
        log(LEVEL_FATAL, tag, format, args);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        log(LEVEL_ERROR, tag, format(format, args) + "  " + android.util.Log.getStackTraceString(tr),
                (Object[]) null);
    }

    public static String getSysInfo() {
        return "VERSION.RELEASE:[" + Build.VERSION.RELEASE + "] VERSION.SDK_INT:["
                + Build.VERSION.SDK_INT + "] MANUFACTURER:[" + Build.MANUFACTURER + "] MODEL:["
                + Build.MODEL + "] FINGERPRINT:[" + Build.FINGERPRINT + "]";
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    private static void log(int level, String tag, String format, Object... args) {
        String message = format(format, args);
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, message);
        } else {
            android.util.Log.println(level + android.util.Log.VERBOSE, tag, message);
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        // With no arguments, the format is returned unchanged, so "%%" stays two characters; Mars
        // calls String.format whenever the argument array is not null, even when it is empty.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }
}
