/*
 * Holds one throwable, tag and message so that a no-argument Kotlin function can later print them
 * as an error stack trace through xlog; invoke runs invoke_2 and returns Unit.
 */
package com.brinedor.zlive.util.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.tencent.mars.xlog.Log;

import kotlin.Unit;

final class XLogTimberTreeLambda extends Lambda implements Function0 {
    final String message;
    final String tag;
    final Throwable throwable;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

 public final void invoke_2() {
        Log.printErrStackTrace(this.tag, this.throwable, this.message, new Object[]{null});
    }

    XLogTimberTreeLambda(Throwable throwable, String tag, String message) {
        // An arity of 0 matches the Function0 interface.
        super(0);
        this.throwable = throwable;
        this.tag = tag;
        this.message = message;
    }
}
