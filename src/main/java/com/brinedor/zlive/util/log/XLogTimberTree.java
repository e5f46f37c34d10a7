/*
 * Forwards Timber log calls to the xlog Log class. A call carrying a throwable is printed as an
 * error stack trace through XLogTimberTreeLambda run inside ErrorExtKt.safe. Any other call picks
 * the xlog level that matches its Android priority. The message goes out whole, because this
 * override never calls the splitting in DebugTree.log.
 */
package com.brinedor.zlive.util.log;

import com.brinedor.zlive.ext.ErrorExtKt;
import com.tencent.mars.xlog.Log;

public final class XLogTimberTree extends DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        // With a throwable present, the priority is ignored and the return skips the level switch
        // below.
        if (throwable != null) {
            ErrorExtKt.safe(new XLogTimberTreeLambda(throwable, tag, message));
            return;
        }
        // Priorities without a case, ASSERT included, go to Log.f.
        switch (priority) {
            case android.util.Log.ERROR:
                Log.e(tag, message, null);
                break;
            case android.util.Log.VERBOSE:
                Log.v(tag, message, null);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, message, null);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message, null);
                break;
            case android.util.Log.WARN:
                Log.w(tag, message, null);
                break;
            default:
                Log.f(tag, message, null);
                break;
        }
    }
}
