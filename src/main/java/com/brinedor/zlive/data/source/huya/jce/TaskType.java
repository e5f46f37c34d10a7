package com.brinedor.zlive.data.source.huya.jce;

/**
 * Websocket command types that the client sends; the server answers register with type 2.
 */
public enum TaskType {
    REGISTER(1);

    public final int reqType;

    TaskType(int reqType) {
        this.reqType = reqType;
    }

    public int getReqType() {
        return reqType;
    }
}
