// Stand-in for Xlog of Mars xlog (com.tencent.mars.xlog): no package registry serves it. Written
// from the app's calls: instead of the native appender, each line is appended as plain text to
// <logDir>/<prefix>_<yyyyMMdd>.xlog; lines below the opened level are dropped.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private static int level = Log.LEVEL_VERBOSE;
    private static File logDir;
    private static String prefix = "";
    private static boolean consoleLogOpen;
    private static Writer writer;
    private static String writerDay;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir,
            String logDir, String namePrefix, String pubKey) {
        Xlog.level = level;
        Xlog.logDir = new File(logDir);
        Xlog.prefix = namePrefix;
        Xlog.logDir.mkdirs();
        // The next line opens its file in the directory opened now.
        writerDay = null;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public void log(int level, String tag, String message) {
        if (consoleLogOpen) {
            android.util.Log.println(level + android.util.Log.VERBOSE, tag, message);
        }
        if (level < Xlog.level) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))]
                + "/" + tag + ": " + message + "\n";
        synchronized (Xlog.class) {
            try {
                Writer out = writer(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
                if (out != null) {
                    out.write(line);
                }
            } catch (IOException ignored) {
                // A log line that cannot be written is lost.
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                    // Nothing else to do with an unwritable log file.
                }
            }
        }
    }

    private static Writer writer(String day) throws IOException {
        if (logDir == null) {
            return null;
        }
        if (writer == null || !day.equals(writerDay)) {
            if (writer != null) {
                writer.close();
            }
            writer = new FileWriter(new File(logDir, prefix + "_" + day + ".xlog"), true);
            writerDay = day;
        }
        return writer;
    }
}
