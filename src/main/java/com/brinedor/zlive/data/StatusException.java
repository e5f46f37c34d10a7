/*
 * Checked exception that carries a Status, using its message as the exception message while
 * keeping the whole Status reachable through getStatus().
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.data.model.Status;

public final class StatusException extends Exception {
    private final Status status;

    public StatusException(Status status) {
        super(status.getMsg());
        this.status = status;
    }

    public final Status getStatus() {
        return this.status;
    }
}
