/*
 * Checked exception with a fixed message, declared by Platform's video-info fetch.
 */
package com.brinedor.zlive.data.source;

public final class LiveEndException extends Exception {

    public LiveEndException() {
        super("live ended");
    }
}
