package com.brinedor.zlive.util.log;

import android.os.Build;
import android.util.Log;

import timber.log.Timber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple {@link Logger2.Tree} which will output logs to the default log output {@link Log#println}.
 */
public class DebugTree extends Timber.Tree {
    /**
     * Messages shorter than this go to Log in one call; longer ones are split into parts.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;
    private static final int CALL_STACK_INDEX = 5;
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    /**
     * Extract the tag which should be used for the message from the {@code element}. By default
     * this will use the class name without any anonymous class suffixes (e.g., {@code Foo$1}
     * becomes {@code Foo}).
     */
    protected String createStackElementTag(StackTraceElement element) {
        // Example: com.example.Foo$1$2 becomes Foo. Only trailing $digit groups are dropped, so
        // Foo$Bar stays Foo$Bar.
        String tag = element.getClassName();
        Matcher m = ANONYMOUS_CLASS.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        // Tags are only truncated below API 24.
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }

    // Timber's own getTag is package-private, so the tag comes from the calling stack element.
    protected final String getTag() {
        String tag = createStackElementTag(new Throwable().getStackTrace()[CALL_STACK_INDEX]);
        // Falls back to a fixed tag when none was set. The method is final, so subclasses keep
        // this fallback.
        if (tag != null) {
            return tag;
        }
        return "Unkonwn";
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        // A message of exactly 4000 chars takes the split path but still comes out as a single
        // part.
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
        }
    }
}
