/*
 * Throwable that records no stack: fillInStackTrace returns itself without capturing any frames.
 */
package com.brinedor.zlive;

final class StacklessException extends Throwable {
    StacklessException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
