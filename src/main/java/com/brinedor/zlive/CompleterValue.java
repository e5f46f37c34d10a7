/*
 * A LazyValue bound to one ResolvingFuture; while pending, its description shows the completer's
 * tag, read through the future's weak reference, or reports that the completer has already been
 * collected.
 */
package com.brinedor.zlive;

class CompleterValue extends LazyValue {

    final ResolvingFutures.ResolvingFuture<?> future;

    CompleterValue(ResolvingFutures.ResolvingFuture<?> future) {
        this.future = future;
    }

    @Override
    protected String pendingToString() {
        ResolvingFutures.Completer<?> completer = future.completerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        } else {
            return "tag=[" + completer.tag + "]";
        }
    }
}
